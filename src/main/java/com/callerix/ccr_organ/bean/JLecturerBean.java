/*
 * Lecturer list response: category entries of id and name alongside lecturer entries of the
 * package's LecturerBean type.
 */
package com.callerix.ccr_organ.bean;

import java.io.Serializable;
import java.util.List;

/**
 *讲师列表
 */
public class JLecturerBean extends BaseBean implements Serializable {
    public List<CategoryBean> category;
    public List<LecturerBean> lecturer;

    @Override
    public String toString() {
        // Prints both lists through their elements' toString; completed_count from the base class
        // is left out.
        return "JLecturerBean{" +
                "message='" + message + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", status=" + status +
                ", category=" + category +
                ", lecturer=" + lecturer +
                '}';
    }

    /**
     * Non-static inner class, so each CategoryBean keeps a reference to its enclosing
     * JLecturerBean.
     */
    public class CategoryBean implements Serializable {
        public String id;
        public String name;

        @Override
        public String toString() {
            return "CategoryBean{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
