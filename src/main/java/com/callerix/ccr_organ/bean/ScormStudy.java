/*
 * Extends the SCORM sync record with int course, user and user-course ids. The SCO id, timing,
 * location and status fields, and LitePal storage, come from ScormSync.
 */
package com.callerix.ccr_organ.bean;

public class ScormStudy extends ScormSync {
    public int course_id;//	课程ID
    public int user_id;//		用户ID
    public int user_course_id;//		用户课程ID

    /**
     * Prints both its own ids and the inherited sync fields.
     */
    @Override
    public String toString() {
        return "ScormStudy{" +
                "course_id=" + course_id +
                ", user_id=" + user_id +
                ", user_course_id=" + user_course_id +
                ", sco_id='" + sco_id + '\'' +
                ", last_learn_time='" + last_learn_time + '\'' +
                ", learn_times=" + learn_times +
                ", session_time=" + session_time +
                ", lesson_location=" + lesson_location +
                ", scorm_status=" + scorm_status +
                '}';
    }
}
