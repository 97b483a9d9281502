/*
 * Home page response made of many independent sections: recommended and liked courses, subject
 * blocks, class lists, news blocks, lecturers, banners and images. Most sections are lists or
 * objects of the static nested types declared below, and several share one type.
 * RecommendCategoryBean backs eight fields, RecommendSubjectBean four, WebNewsInfoBean three and
 * ClassListBean two, so changing one of those types changes every section that uses it.
 */
package com.callerix.ccr_organ.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 精彩行知云平台
 */
public class JHomeBean extends BaseBean {
    /**
     * 推荐课程数据
     */
    public List<RecommendCategoryBean> recommend_category;
    public List<RecommendCategoryBean> guess_your_like;
    public List<ExclusiveCourse> exclusive_course;
    public List<RecommendSubjectBean> subject_recommend;
    public List<RecommendCategoryBean> recommend_course;
    public List<RecommendCategoryBean> recommend_law;
    public RecommendCategoryBean subject_recommend_title;
    public RecommendCategoryBean open_course;
    public RecommendCategoryBean nation;
    /**
     * Adds one more level: each RecommendCourseListBean itself wraps a list of
     * RecommendCategoryBean.
     */
    public List<RecommendCourseListBean> nation_course_list;
    public RecommendCategoryBean committee;
    public ClassListBean class_list;
    public ClassListBean class_training_list;
    public String info_category;// 资讯标题
    public String info_image;
    public List<RecommendCourseListBean> recommend_course_list;
    public  WebNewsInfoBean trainingBase;
    public  WebNewsInfoBean trainingStyle;
    public  WebNewsInfoBean sourceLink;
    public  RecommendSubjectBean subject_study;
    public  RecommendSubjectBean recommend_ts_topics;
    public List<InfoListBean> info_list;
    /**
     * Reuses InfoListBean, so its entries carry the same id, title and publish_date as info_list.
     */
    public CoachInfoList coach_info_list;// 即时招聘

    public WeekCourseBean week_course;
    public RecommendLecturerBean recommend_lecturer;

    /**
     * 近期院校活动海报
     */
    public List<RecommendSubjectBean> recommend_subject;
    public List<RecommendBigBean> recommend_big;
    public List<InfoImg> info_img;

    public static class CoachInfoList {
        public String category_name;
        public String category_id;
        public List<InfoListBean> info_list;
    }

    public static class InfoImg {
        public String logo;
        public String logo_url;
        public String title;
        public int type;// type为1不跳转，type为2为跳转详情

    }

    public static class ClassListBean {
        public String class_name;
        @SerializedName("class")
        public List<ClazzBean> classX;
    }

    public static class RecommendBigBean {
        public int type;
        public String category_name;
        public String param;
        public String logo;
        public String logo_pad;
        // 此处图标类型为3时 logo跳转为直播
        public String live_url;

        public String category;
        public String url;
        public String title;

    }

    /**
     * Inside JHomeBean, the name CourseBean resolves to the nested JHomeBean.CourseBean, not the
     * package-level CourseBean, because the nested name shadows the same-package class.
     */
    public static class RecommendCategoryBean {
        public int category_type;
        public String category;// 0:推荐课程，1：国家专业技术人员继续教育太公益在线。
        public int subject_type;
        public List<CourseBean> course;
    }

    /**
     * Only six summary fields, far fewer than the package-level CourseBean it shadows within this
     * class.
     */
    public static class CourseBean {
        public int id;
        public String cover_image;
        public String course_name;
        public String lecturer;
        public String online_date;
        public String completed_count;
    }

    public static class RecommendCourseListBean {
        public List<RecommendCategoryBean> recommend_category;
    }

    public static class InfoListBean {
        public int id;
        public String title;
        public String publish_date;
    }

    public static class RecommendLecturerBean {
        public String lecturer_name;
        public List<LecturerCategoryBean> lecturer_category;

        public static class LecturerCategoryBean {
            public String category_id;
            public String category;
            public List<LecturerBean> lecturer;
        }
    }

    public static class SubjectBean {
        /*        "subject_id": "93",
         "subject_name": "基础课",
         "subject_logo": "/1/image/06/42/b7a3892b5ef37b227c9b931b45405738"*/
        public String subject_id;
        public String subject_name;
        public String subject_logo;
    }

    /**
     * Reuses SubjectBean, so week subjects carry the same id, name and logo fields as the subject
     * blocks.
     */
    public static class WeekCourseBean {
        public String channel_name;
        public List<SubjectBean> subject;
    }

    public static class RecommendSubjectBean {
        /*                    "subject_type": "8",
         "subject_name": "2月",
         "subject": [*/
        public int subject_type;
        public String subject_name;
        public List<SubjectBean> subject;
    }

    public static class ExclusiveCourse {
        public String category;
        public List<CourseBean> course;
    }

    /**
     * Wraps ExclusiveCourse items under recommend_category, while the exclusive_course field above
     * uses ExclusiveCourse directly without this wrapper.
     */
    public static class ExclusiveCourseBean {
        public List<ExclusiveCourse> recommend_category;
    }

    /**
     * Used by trainingBase, trainingStyle and sourceLink alike.
     */
    public static class WebNewsInfoBean {
        public String category_name;
        public List<NewsInfoBean> info;
        public String infoMore;
    }
}
