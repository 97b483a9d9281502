/*
 * Keeps the local learning record for one courseware resource, which holds its learn count, time
 * counter, resume position and last learn time. The constructor loads the ScormStudy for this
 * resource and course or starts a new one. It also makes itself the static current manager, so
 * stop() always acts on the last one constructed. save applies the counters selected by type and
 * state and writes the record back. calculateProgress separately turns a course's studied time
 * into a percentage.
 */
package com.callerix.ccr_organ.util;

import android.text.TextUtils;

import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.bean.CourseBean;
import com.callerix.ccr_organ.bean.ScormBean;
import com.callerix.ccr_organ.bean.ScormStudy;
import com.callerix.ccr_organ.db.CourseDataHelper;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 课件学习记录：每个资源一条本地 ScormStudy，记录学习次数、学习时长(秒)、播放位置(秒)
 */
public class AudioPlayerManager {

    /** 当前正在记录的资源 */
    private static AudioPlayerManager current;

    private ScormStudy study;
    /** 1：累计学时 */
    private int type;
    /** 0：同一资源 1：重新开始学习 */
    private int state;
    /**
     * Stays at -1 until setLocation is called, so save keeps the stored position unless a new one
     * was given.
     */
    private int location = -1;

    public AudioPlayerManager(CourseBean course, ScormBean scorm) {
        // The record is looked up by resource id and by the course id turned into a string.
        study = CourseDataHelper.findScormStudy(scorm.sco_id, course.course_id + "");
        if (study == null) {
            study = new ScormStudy();
            // Integer.parseInt throws NumberFormatException if the login user id is not numeric.
            study.user_id = Integer.parseInt(MyApplication.getLoginUserId());
            study.sco_id = scorm.sco_id;
            study.course_id = course.course_id;
            study.user_course_id = course.user_course_id;
        }
        current = this;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    /** 上次学到的位置(秒) */
    public int getLocation() {
        return study.lesson_location;
    }

    /**
     * type and state act as flags for a single save. Each save with type 1 adds one to
     * session_time, and each save with state 1 adds one to learn_times, so callers decide how
     * often to call it.
     */
    public void save() {
        if (state == 1) study.learn_times++;
        if (type == 1) study.session_time++;
        if (location >= 0) study.lesson_location = location;
        study.scorm_status = 1;
        study.last_learn_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        study.save();
    }

    /** 停止记录：保存当前位置 */
    public static void stop() {
        if (current != null) {
            // Both flags are cleared first, so the final save only updates position, status and
            // time without counting another session or learn.
            current.setType(0);
            current.setState(0);
            current.save();
            // Clearing current makes a second stop() do nothing until a new manager is
            // constructed.
            current = null;
        }
    }

    /**
     * 课程进度(%)：已学完为100，否则为已学时长(HH:mm:ss)占课程时长(分钟)的比例，保留一位小数
     */
    public static BigDecimal calculateProgress(CourseBean course) {
        if (course.is_completed == 1) return new BigDecimal(100);
        // A non-positive duration or an empty studied time gives 0, which also avoids dividing by
        // zero.
        if (course.duration <= 0 || TextUtils.isEmpty(course.study_duration)) return BigDecimal.ZERO;
        int seconds = 0;
        for (String part : course.study_duration.split(":")) {
            // Each field shifts the total left by a base-60 step. "01:30:00" gives 1, then 90,
            // then 5400 seconds, and "30:00" gives 1800.
            seconds = seconds * 60 + Integer.parseInt(part.trim());
        }
        // Seconds times 100 are divided by the duration in minutes times 60, rounded half-up to
        // one decimal. 5400 seconds of a 120-minute course gives 540000 / 7200 = 75.0.
        BigDecimal progress = new BigDecimal(seconds * 100).divide(new BigDecimal(course.duration * 60), 1, BigDecimal.ROUND_HALF_UP);
        // Studied time longer than the course is capped at 100.
        return progress.min(new BigDecimal(100));
    }
}
