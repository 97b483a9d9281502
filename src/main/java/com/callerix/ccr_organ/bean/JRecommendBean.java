/*
 * Models a recommendation response as a tree of public-field holders. The top level extends
 * BaseBean and carries three subject groups, one lecturer group, a list of course categories and a
 * list of large-image entries. Each group nests its own item list.
 */
package com.callerix.ccr_organ.bean;

import java.util.List;

public class JRecommendBean extends BaseBean {

    public RecommendSubject recommend_new_subject;//   最新专题
    public RecommendSubject recommend_key_subject;//   重点推荐
    public RecommendSubject recommend_ts_topics;//      特色
    public RecommendLecturerBean recommend_lecturer;//      精彩讲堂

    /**
     * Shared shape of the three subject-group fields: a group title plus its SubjectBean items.
     * The three static classes below repeat the same two fields.
     */
    public static class RecommendSubject {
        public String subject_name;
        public List<SubjectBean> subject;
    }

    public List<RecommendCategoryBean> recommend_category;//*广种类
    public List<RecommendBigBean> recommend_big;//        *大图

    public static class RecommendNewSubjectBean {

        public String subject_name;
        public List<SubjectBean> subject;
    }

    public static class RecommendKeySubjectBean {

        public String subject_name;
        public List<SubjectBean> subject;
    }

    public static class SubjectBean {

        public String subject_id;
        public String subject_name;
        public String subject_logo;
    }

    public static class RecommendTsTopicsBean {
        public String subject_name;
        public List<SubjectBean> subject;
    }

    public static class RecommendCategoryBean {

        public int category_type;
        public String category;
        public List<CourseBean> course;

        /**
         * Course entry within a category. completed_count is an int, while online_date stays raw
         * text and is not parsed.
         */
        public static class CourseBean {
            public int id;
            public String category;
            public String course_name;
            public String category_name;
            public String cover_image;
            public String lecturer;
            public int completed_count;
            public String online_date;
        }
    }

    /**
     * Large-image entry holding a url, a logo, its category and an int type with a free-form param
     * string, none of which is interpreted here.
     */
    public static class RecommendBigBean {

        public int type;
        public String param;
        public String url;
        public String logo;
        public String category;
        public String category_name;
    }

    public static class RecommendLecturerBean {
        public String lecturer_name;
        public List<LecturerCategoryBean> lecturer_category;

        /**
         * Pairs one category label with its LecturerBean items, so one RecommendLecturerBean can
         * group lecturers under several headings.
         */
        public static class LecturerCategoryBean {

            public String category;
            public List<LecturerBean> lecturer;
        }

    }

}
