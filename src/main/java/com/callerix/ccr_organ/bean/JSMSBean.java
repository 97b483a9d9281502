/*
 * Response carrying a single sms string on top of BaseBean's fields.
 */
package com.callerix.ccr_organ.bean;

public class JSMSBean extends BaseBean {

    public String sms;
}
