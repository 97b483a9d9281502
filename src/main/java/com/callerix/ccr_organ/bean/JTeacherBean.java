/*
 * Lists staff groups. Each StaffBean pairs a type name and an int staff_type with the PersonalBean
 * users of that type. toString prints BaseBean's message, timestamp and status before the groups.
 */
package com.callerix.ccr_organ.bean;

import java.util.List;

public class JTeacherBean extends BaseBean {
    public List<StaffBean> staff;

    public class StaffBean {

        public String type_name;//	类型名称	ok_
        public int staff_type;//	1：班主任，2：副班主任，3：班长，4：副班长，5：学委，6：宣委
        public List<PersonalBean> user;

        /**
         * staff_type is an int but is printed in quotes, e.g. staff_type='1'.
         */
        @Override
        public String toString() {
            return "StaffBean{" +
                    "staff_type='" + staff_type + '\'' +
                    ", type_name='" + type_name + '\'' +
                    ", user=" + user +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "JTeacherBean{" +
                "message='" + message + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", status=" + status +
                ", staff=" + staff +
                '}';
    }
}
