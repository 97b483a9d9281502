package com.callerix.ccr_organ.bean;

/**
 * 报名分班
 *报名类型 register_type
0:报名 1:退款  2:请假   3:拒绝
 */
public class ClazzRegister extends BaseBean {
    /*register_status	int	报名是否成功，1 成功 -1 失败*/
    public int register_status;
    /*register_status_name	text	0自由报名、1报名待审核、2审核拒绝、3报名成功、4分班报名、5报名停止*/
    public String register_status_name;
}
