/*
 * Describes one class or course entry as public fields: enrolment limits and state, dates,
 * required and optional study hours, completion and exam score. It is Serializable so a whole
 * entry can be handed between components. JClassDetailBean, JClazzBean and JHomeBean.ClassListBean
 * all use it as their element type, so a field change here reaches each of those responses.
 */
package com.callerix.ccr_organ.bean;

import java.io.Serializable;

public class ClazzBean implements Serializable {
    public String status;                       //状态（1，2，3，4那个状态）10：报名待审核,0:报名
    public String id;                           //课程ID
    public String class_uuid;                   //培训班Uuid
    public String class_name;                   //培训班名称
    public int type;                            //类型 1:课程，2:培训班，3:活动/培训，4:题库，5:文件,6:试卷,7：协同学习,8：测图,9：远程面认，10相伴成长,
                                                // 11 资源推荐, 12 视频会议, 13 交流分享, 14 实名审批, 【以上不包含12】
    public String class_course_num;             //培训班课程数量
    public String begin_date;                   //培训班开始日期
    public String end_date;                     //培训班结束日期
    public int register_limit;                  //报名限制，0开放、1不开放
    public int is_register;                     //是否能报名 1是，2否
    public String register_status_name;         //当前状态，0自由报名、1报名待审核、2审核拒绝、3报名成功、4分班报名、5报名停止。
    public int register_status;                 //当前状态，报名状态
    public String class_type_name;
    public int is_course_learnable;             //是否可以学习 1 可以，0不可以
    public String learnable_message;            //不可学习提示
    /**
     * Every hour total here is a String; adding completed_required_period and
     * completed_optional_period needs parsing first, because + on two strings such as "4" and "2"
     * gives "42", not 6.
     */
    public String class_period;                 //培训班总学时
    public String required_period;              //必修学时总数
    public String completed_required_period;    //已获得的必修学时
    public String optional_period;              //选修学时总数
    public String completed_optional_period;    //已获得得选修学时

    public String logo;
    public String live_url;
    public String introduction;
    /**
     * Kept as text, so a check against the 1/0 meaning in the comment must compare strings, e.g.
     * "1".equals(is_completed), not a number.
     */
    public String is_completed;                                //是否课程完成,是否完成考试(优秀通过,通过) is_completed	是否完成个人培训计划1/0（是/否）
    public int class_type;                      //类型：0必修1选修2岗位必修3共同必修

    public String training_plan;
    public String training_type;
    //专业真题考试系统
    public String get_exam_score;       //'exam_score','考试成绩',
    /**
     * Both exam fields are text; comparing a score with the pass line needs numeric parsing, as
     * string order puts "100" before "60".
     */
    public String exam_score;           //'cut_off_score','及格线',
// 系统专用
    public long tribeId;

    @Override
    public String toString() {
        // Prints only a subset: logo appears under the label cover_image, type and tribeId are
        // wrapped in quotes though numeric, and the period, learnable, score and live_url fields
        // are left out.
        return "ClazzBean{" +
                "status='" + status + '\'' +
                ", id='" + id + '\'' +
                ", class_uuid='" + class_uuid + '\'' +
                ", class_name='" + class_name + '\'' +
                ", class_type=" + class_type +
                ", begin_date='" + begin_date + '\'' +
                ", end_date='" + end_date + '\'' +
                ", introduction='" + introduction + '\'' +
                ", register_limit=" + register_limit +
                ", is_register=" + is_register +
                ", register_status=" + register_status +
                ", class_type_name='" + class_type_name + '\'' +
                ", register_status_name='" + register_status_name + '\'' +
                ", cover_image='" + logo + '\'' +
                ", training_plan='" + training_plan + '\'' +
                ", training_type='" + training_type + '\'' +
                ", type='" + type + '\'' +
                ", tribeId='" + tribeId + '\'' +
                '}';
    }
}
