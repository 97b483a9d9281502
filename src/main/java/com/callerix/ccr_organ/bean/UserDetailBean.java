/*
 * Holds one key and value pair of strings.
 */
package com.callerix.ccr_organ.bean;

public class UserDetailBean {

    public String key;
    public String value;
}
