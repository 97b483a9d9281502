/*
 * Carries a single string, data, with no parsing of its own.
 */
package com.callerix.ccr_organ.bean;

public class OtherBean {

    public String data;
}
