/*
 * Holds one SCO's progress: its id, last learn time, completed flag and a lesson location. The
 * location is stored as text but read back as a number. Fields are private behind getters and
 * setters, and getLesson_location is the only accessor that converts.
 */
package com.callerix.ccr_organ.bean;

public class Scobean {

    /**
     * sco_id : 12102
     * "last_learn_time": "2018-01-29 17:33:33", "completed": 1
     */

    private String sco_id;
    private String last_learn_time;
    private String lesson_location;
    private int    completed;


    public String getSco_id() {
        return sco_id;
    }

    public void setSco_id(String sco_id) {
        this.sco_id = sco_id;
    }

    public String getLast_learn_time() {
        return last_learn_time;
    }

    public void setLast_learn_time(String last_learn_time) {
        this.last_learn_time = last_learn_time;
    }

    /**
     * Returns 0 when the location is null or not a number, so a caller cannot tell a missing value
     * from position 0. For example, "12.5" gives 12.5 and "abc" gives 0.
     */
    public double getLesson_location() {
        if (lesson_location == null) {
            return 0;
        }
        try {
            return Double.valueOf(lesson_location);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setLesson_location(String lesson_location) {
        this.lesson_location = lesson_location;
    }

    public int getCompleted() {
        return completed;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    @Override
    public String toString() {
        return "Scobean{" +
                "sco_id='" + sco_id + '\'' +
                ", last_learn_time='" + last_learn_time + '\'' +
                ", lesson_location=" + lesson_location +
                ", completed=" + completed +
                '}';
    }
}
