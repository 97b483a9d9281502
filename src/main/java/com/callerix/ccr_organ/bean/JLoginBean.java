/*
 * Login response carrying the signed-in user's UserBean beside the shared status fields.
 */
package com.callerix.ccr_organ.bean;

/**
 *单点登录
 */
public class JLoginBean extends BaseBean {
    public UserBean user;
}
