/*
 * Recommendation response: banner entries, course categories with their courses, subjects and
 * lecturer groups, plus subject and lecturer names. Every nested type is a non-static inner class,
 * so each instance keeps a reference to the object that encloses it. The outer toString chains
 * into each element's toString, so one call prints the whole structure.
 */
package com.callerix.ccr_organ.bean;

import java.util.List;

public class JRecommend extends BaseBean {

    public String subject_name;
    public String lecturer_name;
    public List<RecommendBigBean> recommend_big;
    public List<RecommendCategoryBean> recommend_category;
    public List<SubjectBean> subject;
    public List<RecommendLecturerBean> recommend_lecturer;

    @Override
    public String toString() {
        return "JRecommend{" +
                "subject_name='" + subject_name + '\'' +
                ", lecturer_name='" + lecturer_name + '\'' +
                ", recommend_big=" + recommend_big +
                ", recommend_category=" + recommend_category +
                ", subject=" + subject +
                ", recommend_lecturer=" + recommend_lecturer +
                '}';
    }

    public class RecommendLecturerBean {
        public String category;

        /**
         * Elements are the package-level LecturerBean.
         */
        public List<LecturerBean> lecturer;

        @Override
        public String toString() {
            return "RecommendLecturerBean{" +
                    "category='" + category + '\'' +
                    ", lecturer=" + lecturer +
                    '}';
        }
    }

    public class SubjectBean {
        public String subject_id;
        public String subject_name;
        public String subject_logo;
        /**
         * Holds the display icon type, but toString leaves it out.
         */
        public int type;    // 显示图标特殊类型  不填或者填1不显示，2为必修课，3为满班

        @Override
        public String toString() {
            return "SubjectBean{" +
                    "subject_id='" + subject_id + '\'' +
                    ", subject_name='" + subject_name + '\'' +
                    ", subject_logo='" + subject_logo + '\'' +
                    '}';
        }
    }

    public class RecommendCategoryBean {
        public int category_type;
        public String category;
        public List<CourseBean> course;

        @Override
        public String toString() {
            // category_type is wrapped in quotes though it is an int.
            return "RecommendCategoryBean{" +
                    "category='" + category + '\'' +
                    ", category_type='" + category_type + '\'' +
                    ", course=" + course +
                    '}';
        }

        /**
         * Shadows the package-level CourseBean inside this class; besides the summary fields it
         * adds category and category_name, unlike JHomeBean.CourseBean.
         */
        public class CourseBean {
            public int id;
            public String cover_image;
            public String course_name;
            public String lecturer;
            public String online_date;
            public String completed_count;
            public String category;
            public String category_name;

            @Override
            public String toString() {
                return "CourseBean{" +
                        "id='" + id + '\'' +
                        ", cover_image='" + cover_image + '\'' +
                        ", course_name='" + course_name + '\'' +
                        ", lecturer='" + lecturer + '\'' +
                        ", online_date='" + online_date + '\'' +
                        ", completed_count='" + completed_count + '\'' +
                        ", category='" + category + '\'' +
                        ", category_name='" + category_name + '\'' +
                        '}';
            }
        }
    }

    /**
     * A separate type from JHomeBean.RecommendBigBean: it has no logo_pad, live_url or title
     * fields, so the two are not interchangeable.
     */
    public class RecommendBigBean {
        public int type;
        public String param;
        public String logo;
        public String category_name;
        public String category;
        public String url;

        @Override
        public String toString() {
            // type is wrapped in quotes though it is an int.
            return "RecommendBigBean{" +
                    "type='" + type + '\'' +
                    ", param='" + param + '\'' +
                    ", logo='" + logo + '\'' +
                    ", url='" + url + '\'' +
                    ", category='" + category + '\'' +
                    ", category_name='" + category_name + '\'' +
                    '}';
        }
    }

}
