/*
 * Models a subject-list response with an introduction, the available years and a list of
 * SubjectBean entries. Each entry has paired fields for id, name and logo (id/subject_id,
 * name/subject_name, logo/subject_logo), so code reading one should know the other exists.
 * toString prints only the first of each pair.
 */
package com.callerix.ccr_organ.bean;

import java.util.List;

public class JSubjectBean extends BaseBean {
    public String introduction;

    public List<String> years;//所有年份

    /**
     * Prints only the subject list; introduction, years and BaseBean's fields are left out.
     */
    @Override
    public String toString() {
        return "JSubjectBean{" +
                "subject=" + subject +
                '}';
    }

    public List<SubjectBean> subject;

    public class SubjectBean {

        /**
         * id : 1
         * name : 专题名称
         * create_time :
         * course_count:课程数
         * total_period:总学时
         * logo : 图标
         * subject_remark : 专题描述
         * "is_time_search": 0         //是否有时间检索（0：没有，1：有）
         */
        public String id;
        public String subject_id;
        public String name;
        public String subject_name;
        public int is_time_search;
        public String create_time;
        /**
         * course_count and total_period are kept as strings, not numbers, so any arithmetic needs
         * parsing first.
         */
        public String course_count;
        public String total_period;
        public String logo;
        public String subject_logo;
        public String subject_remark;

        @Override
        public String toString() {
            return "SubjectBean{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", course_count='" + course_count + '\'' +
                    ", total_period='" + total_period + '\'' +
                    ", logo='" + logo + '\'' +
                    ", subject_remark='" + subject_remark + '\'' +
                    '}';
        }
    }

}
