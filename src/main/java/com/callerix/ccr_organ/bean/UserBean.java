package com.callerix.ccr_organ.bean;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so the whole bean serializes.
 */
public class UserBean implements Serializable {


    public String token;              //登录令牌
    public String user_id;              //用户ID
    public String mobile;               //手机号
    public String email;                //电子邮箱

    public String username;
    public String realname;             //真名
    /**
     * Int flag, not a boolean.
     */
    public int need_update_password;

    public String sex;//性别  男女
    public String nation;//民族
    public String org_name;//单位


    public String position;//职务
    public String position_class;//职级/职称。如 科员...
    public String zzmm;//政治面貌   共青团员...

    public String idcard;//身份证
    public String avatar;//头像

    public String about_QQ;//qq
    public String about_phone;//办公电话
    public String work_status;//工作状态
    public int system_type;//归属系统  院系
    /**
     * These status codes are separate from PersonalBean.class_committee and
     * JTeacherBean.staff_type.
     */
    public int user_status;//用户身份0会员，1导学员，2领导，3小组组长，4班委，5学员
    public int  course_property;//课程属性，0:普通课 1:统测课程 2:免费课 3:付费课
    /**
     * No initializer here, so the value stays 0 until a reply fills it.
     */
    public int  interest;// 最多兴趣数 默认5
    public int  is_standard_version;//是否是统测版本 0非 1是
    public String uuid;//唯一标识
    public String user_group;//用户群
    public String message;
}
