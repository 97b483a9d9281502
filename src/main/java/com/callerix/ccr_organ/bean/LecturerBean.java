/*
 * Describes one lecturer with identity, position and course-count fields, an avatar and a list of
 * titled detail sections. The lecturer and its DetailsBean are both Serializable, so the whole
 * object can be passed as one value.
 */
package com.callerix.ccr_organ.bean;

import java.io.Serializable;
import java.util.List;

public class LecturerBean implements Serializable {
    public String id;
    public String uuid;
    public String lecturer_no;
    public String lecturer_type;
    public String sex;
    public String position_title;
    public String position_title_short;
    public String lecturer_name;
    public String total_course;
    public List<DetailsBean> details;
    public String avatar;

    /**
     * Prints the avatar field under the label default_avatar_round, so log output does not use the
     * field's own name.
     */
    @Override
    public String toString() {
        return "LecturerBean{" +
                "id='" + id + '\'' +
                ", uuid='" + uuid + '\'' +
                ", lecturer_name='" + lecturer_name + '\'' +
                ", lecturer_no='" + lecturer_no + '\'' +
                ", lecturer_type='" + lecturer_type + '\'' +
                ", sex='" + sex + '\'' +
                ", position_title='" + position_title + '\'' +
                ", position_title_short='" + position_title_short + '\'' +
                ", total_course='" + total_course + '\'' +
                ", default_avatar_round='" + avatar + '\'' +
                ", details=" + details +
                '}';
    }

    /**
     * Non-static inner class, so each DetailsBean is tied to an enclosing LecturerBean instance.
     */
    public class DetailsBean implements Serializable {
        public String title;
        public String content;

        @Override
        public String toString() {
            return "DetailsBean{" +
                    "title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    '}';
        }
    }
}
