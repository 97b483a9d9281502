/*
 * Describes one person with contact, lodging, group and role fields, and also serves as a section
 * row: it extends SectionEntity of its own type, so one list can mix header rows and person rows.
 * Its only constructor takes an isHeader flag and a title, keeping the title in teach_header as
 * well as passing it to SectionEntity. It is the element type of the user lists in student and
 * staff groups.
 */
package com.callerix.ccr_organ.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

 /**
          * 分三种样式，一个老师一个班委还有一个同学
          */
public class PersonalBean extends SectionEntity<PersonalBean>  implements Serializable {
    public PersonalBean(boolean isHeader, String teach_header) {
        super(isHeader, teach_header);
        this.teach_header = teach_header;

    }

    public String teach_header;



        public String group_no;//      ok_
    public String user_id;//      ok_
    public String realname;//      ok_
    public String position;//      ok_
    public String avatar;//      ok_
    public String sex;//      ok_
    public String nation;//      ok_
    public String email;//      ok_
    public String mobile;//      ok_
    public String hotel;//      ok_
    public String room;//      房间编号ok
    public String room_phone;//      房间电话号码ok
    /**
     * Stored as text, unlike is_tutor, which is an int.
     */
    public String is_group_leader;//      是否是小组组长ok

    /**
     * Numbered differently from JTeacherBean.staff_type, where 3 means 班长 rather than 1.
     */
    public String class_committee;//      班委字段
//      1：班长，2：副班长，3：学委，4：宣委ok
    public int is_tutor;//      导学员
    public String remark;

    public String sn;//      ok_

    /**
     * Prints avatar under the label default_avatar_round and leaves out teach_header.
     */
    @Override
    public String toString() {
        return "PersonalBean{" +
                "group_no='" + group_no + '\'' +
                ", user_id='" + user_id + '\'' +
                ", realname='" + realname + '\'' +
                ", position='" + position + '\'' +
                ", default_avatar_round='" + avatar + '\'' +
                ", sex='" + sex + '\'' +
                ", nation='" + nation + '\'' +
                ", email='" + email + '\'' +
                ", mobile='" + mobile + '\'' +
                ", hotel='" + hotel + '\'' +
                ", room='" + room + '\'' +
                ", room_phone='" + room_phone + '\'' +
                ", is_group_leader='" + is_group_leader + '\'' +
                ", class_committee='" + class_committee + '\'' +
                ", is_tutor=" + is_tutor +
                ", remark='" + remark + '\'' +
                ", sn='" + sn + '\'' +
                '}';
    }
}
