/*
 * Declares no fields of its own and has only what BaseBean provides.
 */
package com.callerix.ccr_organ.bean;

public class KeyValueBean  extends BaseBean {
}
