/*
 * Response holding a list of ClazzBean, mapped by Gson from the JSON key "class".
 */
package com.callerix.ccr_organ.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 成教
 */
public class JClazzBean extends BaseBean {
    @SerializedName("class")
    public List<ClazzBean> clazz;
}
