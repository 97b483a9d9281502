/*
 * Defines the message classes posted on the global EventBus. Subscribers receive a message by its
 * class, so each class is its own channel. The classes with no fields carry meaning by type alone.
 */
package com.callerix.ccr_organ.util.event;

import com.callerix.ccr_organ.bean.ClazzBean;
import com.callerix.ccr_organ.bean.CourseBean;
import com.callerix.ccr_organ.bean.JsonCourseSyncBean;
import com.callerix.ccr_organ.bean.ScormBean;

import java.util.List;

/**
 * 事件总线消息
 */
public class EventMessages {

    /** 班级详情已加载或报名状态已变 */
    public static class ClassDetailEvent {
        public ClazzBean clazz;

        public ClassDetailEvent(ClazzBean clazz) {
            this.clazz = clazz;
        }
    }

    /** 评论、笔记已提交 */
    public static class CommentSubmittedEvent {
    }

    /** 展开课程分组 */
    public static class CourseExpandEvent {
    }

    /**
     * Carries the loaded course to subscribers.
     */
    public static class CourseLoadedEvent {
        public CourseBean course;

        public CourseLoadedEvent(CourseBean course) {
            this.course = course;
        }
    }

    /** 学习进度同步 */
    public static class CourseSyncEvent {
        /**
         * Has no constructor, so the sender fills syncBean after creating the event.
         */
        public JsonCourseSyncBean syncBean;
    }

    /** 首页切换底部标签 3：第五个标签，其他：分类 */
    public static class HomeBannerEvent {
        public int type;

        public HomeBannerEvent(int type) {
            this.type = type;
        }
    }

    /** 选中目录中的资源 */
    public static class ItemClickEvent {
        /**
         * The position of the chosen item in the catalogue, with play telling whether to start
         * playing it.
         */
        public int position;
        public boolean play;

        public ItemClickEvent(int position, boolean play) {
            this.position = position;
            this.play = play;
        }
    }

    /**
     * Reports whether the user is now joined.
     */
    public static class JoinStateEvent {
        public boolean joined;

        public JoinStateEvent(boolean joined) {
            this.joined = joined;
        }
    }

    /**
     * Reports whether playback is running.
     */
    public static class PlayStateEvent {
        public boolean playing;

        public PlayStateEvent(boolean playing) {
            this.playing = playing;
        }
    }

    /** 发布成功 */
    public static class ReleaseSuccess {
    }

    /**
     * Carries a course together with its resource list, so both arrive in one message.
     */
    public static class ScormListEvent {
        public CourseBean course;
        public List<ScormBean> scormList;

        public ScormListEvent(CourseBean course, List<ScormBean> scormList) {
            this.course = course;
            this.scormList = scormList;
        }
    }
}
