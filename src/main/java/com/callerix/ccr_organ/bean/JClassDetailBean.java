/*
 * Response wrapping one ClazzBean, mapped by Gson from the JSON key "class".
 */
package com.callerix.ccr_organ.bean;

import com.google.gson.annotations.SerializedName;

/**
 *行知云平台
 */
public class JClassDetailBean extends BaseBean {
    @SerializedName("class")
    public ClazzBean clazz;
}
