/*
 * LitePal entity for one SCO's learning state; ScormStudy extends it with course and user ids.
 */
package com.callerix.ccr_organ.bean;

import org.litepal.crud.LitePalSupport;

public class ScormSync extends LitePalSupport {
    public String sco_id;//	SCO ID
    public String last_learn_time;//		学习时间点(格式:2017-01-01 12:00:00)
    public int learn_times;//		已学习次数
    public int session_time;//	会话时长
    public int lesson_location;//	课程位置
    public int scorm_status;//	课程状态(0未学习，1已学习)

}
