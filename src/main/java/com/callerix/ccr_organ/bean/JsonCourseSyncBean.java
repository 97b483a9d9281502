/*
 * Holds per-course progress as a list of Data entries, shaped like the sample in the block
 * comment. Each entry has a course id, a user-course id, a completion flag and the studied time.
 */
package com.callerix.ccr_organ.bean;

import java.util.List;

public class JsonCourseSyncBean extends BaseBean {   /*
    "course": [
    {
        "course_id": 1,
            "user_course_id": 1,
            "is_completed": 1,
            "study_duration": "00:20:54"
    },
    {
        "course_id": 2,
            "user_course_id": 2,
            "is_completed": 1,
            "study_duration": "00:20:54"
    },
    ...
    ]
*/
    public List<Data> course;

    public class Data {
        public int course_id;//课程ID
        public int user_course_id;//用户课程ID
        public int is_completed;//是否已学完（0：未学完，1：已学完）
        /**
         * Kept as text in hours:minutes:seconds form, like "00:20:54" in the sample, not as a
         * count of seconds.
         */
        public String study_duration;//已学习时长

        @Override
        public String toString() {
            return "Data{" +
                    "course_id=" + course_id +
                    ", user_course_id=" + user_course_id +
                    ", is_completed=" + is_completed +
                    ", study_duration='" + study_duration + '\'' +
                    '}';
        }
    }

}
