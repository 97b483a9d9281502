/*
 * Models a schedule response as a list of days. Each day has a sort key, a date string and its
 * sessions; each session holds times, a lecturer, an introduction, a location and a sign-in flag.
 * The toString methods nest: the outer one prints BaseBean's message, timestamp and status, then
 * the day list, whose elements print their sessions in turn.
 */
package com.callerix.ccr_organ.bean;

import java.util.List;

public class JScheduleBean extends BaseBean {

    public List<OfflineCourseBean> course;


    /**
     * Non-static inner class, so each day object belongs to an enclosing JScheduleBean. Its sort
     * value is not printed by toString.
     */
    public class OfflineCourseBean {
        public int sort;
        public String course_date;
        public List<OfflineCourseBeanInfoBean> course_info;


        @Override
        public String toString() {
            return "CourseBean{" +
                    "course_date='" + course_date + '\'' +
                    ", course_info=" + course_info +
                    '}';
        }

        public class OfflineCourseBeanInfoBean {
            public String course_name;
            public String begin_time;
            public String end_time;
            public String lecturer;
            public String introduction;
            public String location;
            public int sign;//是否需要签到。0：不需要，1：需要。


            /**
             * Although sign is an int, it is printed in quotes like the text fields, e.g.
             * sign='1'.
             */
            @Override
            public String toString() {
                return "CourseInfoBean{" +
                        "course_name='" + course_name + '\'' +
                        ", begin_time='" + begin_time + '\'' +
                        ", end_time='" + end_time + '\'' +
                        ", lecturer='" + lecturer + '\'' +
                        ", introduction='" + introduction + '\'' +
                        ", location='" + location + '\'' +
                        ", sign='" + sign + '\'' +
                        '}';
            }
        }
    }

    @Override
    public String toString() {
        return "JScheduleBean{" +
                "message='" + message + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", status=" + status +
                ", course=" + course +
                '}';
    }
}
