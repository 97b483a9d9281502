package com.callerix.ccr_organ.bean;

public class UserStatusBean extends BaseBean {


    public int user_status;
    /**
     * A free string such as red, green, gray, blue or purple. sync_fail is an int.
     */
    public String theme;//当前风格色主题 red，green red ，灰色 gray  蓝色 blue  紫色 purple
    public int sync_fail;
}
