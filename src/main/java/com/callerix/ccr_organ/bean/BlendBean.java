/*
 * Holds an update-check result on top of the shared response fields, adding a latest-version flag,
 * an update address and server date and time strings.
 */
package com.callerix.ccr_organ.bean;

/**
 * 更新解析bean
 */
public class BlendBean extends BaseBean {
    /**最新版本标识*/
    public int version_status;
    /**更新地址*/
    public String update_url;
    /**系统时间*/
    public String system_time;
    /**更新日期*/
    public String datetime;

    @Override
    public String toString() {
        // Builds a one-line debug string; system_time is left out, so it never shows in output
        // built from this method.
        return "BlendBean{" +
                "message='" + message + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", status=" + status +
                ", version_status=" + version_status +
                ", completed_count=" + completed_count +
                ", update_url='" + update_url + '\'' +
                ", datetime='" + datetime + '\'' +
                '}';
    }
}
