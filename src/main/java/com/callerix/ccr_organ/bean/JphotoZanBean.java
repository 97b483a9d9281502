/*
 * Response carrying one int likes count beside BaseBean's fields.
 */
package com.callerix.ccr_organ.bean;

public class JphotoZanBean extends BaseBean {

    public int likes;

}
