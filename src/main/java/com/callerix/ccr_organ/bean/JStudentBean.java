/*
 * Lists students by group. Each StudentBean pairs a group_no with the PersonalBean users in that
 * group. toString prints BaseBean's message, timestamp and status before the nested group list.
 */
package com.callerix.ccr_organ.bean;

import java.util.List;

public class JStudentBean extends BaseBean {
    public List<StudentBean> student;

    public class StudentBean {
        public String group_no;
        public List<PersonalBean> user;

        @Override
        public String toString() {
            return "StudentBean{" +
                    "group_no='" + group_no + '\'' +
                    ", user=" + user +
                    '}';
        }

    }

    @Override
    public String toString() {
        return "JStudentBean{" +
                "message='" + message + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", status=" + status +
                ", student=" + student +
                '}';
    }
}
