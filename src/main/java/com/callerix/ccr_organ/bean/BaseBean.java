/*
 * Common status, message, timestamp and completed_count fields shared by every response bean that
 * extends it.
 */
package com.callerix.ccr_organ.bean;

public class BaseBean {
    public String message;
    public String timestamp;
    public int status;
    public int completed_count;
}
