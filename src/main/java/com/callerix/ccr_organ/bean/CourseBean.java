package com.callerix.ccr_organ.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 *课程详情bean
 */
public class CourseBean extends LitePalSupport implements Serializable {
    /**
     * Persisted with LitePal and Serializable. Field names are the JSON keys, so spellings such as
     * assessement_type must match the server's key exactly. id is kept separate from course_id,
     * which holds the course ID.
     */
    public int id;
    /*course_id	int	课程ID*/

    public int course_id;
    /*uuid	text	课程UUID*/
    public String uuid;
    /*course_no	text	课程编号*/
    public String course_no;
    /*course_name	text	课程名称*/
    public String course_name;
    /*category	text	课程分类ID*/
    public String category;
    /*keyword	text	课程关键字*/
    public String keyword;
    /*introduction	text	课程简介*/
    public String introduction;
    /*provider	text	课程提供商*/
    public String provider;
    /*cover_image	text	课程封面*/
    public String cover_image;
    /*lecturer	text	讲师名*/

    public String lecturer;
    /*lecturer_avatar	text	讲师头像*/

    public String lecturer_avatar;
    /*lecturer_introduction	text	讲师简介*/

    public String lecturer_introduction;
    /*course_type	int	课程类型()*/

    public String course_type;
    /*duration	int	课程时长*/

    public int duration;
    /*learning_hour	int	建议学时*/

    public String learning_hour;
    /*assessment_type	int	课程考核类型*/

    public int assessement_type;
    /*course_status	int	课程状态*/

    public int course_status;
    /*online_date	text	上线日期*/

    public String online_date;
    /*expire_date	text	失效日期*/

    public String expire_date;
    /*offline_date	text	下线日期*/

    public String offline_date;
    /*courseware_mobile_type	int	课件版本类型*/

    public int courseware_mobile_type;
    /*definition	int	课程清晰度*/

    public int definition;
    /*manifest	text	课程清单*/

    public String manifest;
    /*completed_count	text	完成人数*/

    public String completed_count;
    /**
     * Has no key comment. Unlike completed_count, which is a String count, this is an int status.
     */
    public int completed_status;
    /*like_count	text	喜欢数*/

    public String like_count;
    /*dislike_count*/
    public String dislike_count;
    /*is_annual_enabled	text	是否开启年度学习计划*/

    public String is_annual_enabled;
    /*user_course_id	int	用户课程ID*/

    public int user_course_id;
    /*elective_type*/
    public int elective_type;
    /*score	text	课程分数*/

    public String score;
    /*last_study	text	课程上次学习时间*/

    public String last_study;
    /*is_completed	int	是否完成学习*/

    public int is_completed;
    /*complete_time	text	课程完成时间*/

    public String complete_time;
    /*elective_create	text	课程选修时间*/

    public String elective_create;
    /*study_duration	text	课程学习时长*/

    public String study_duration;
    /*sco	text	主代码包ID，如有多个就逗号分隔*/

    public String sco;
    /*is_favorite	int	课程是否收藏*/

    public int is_favorite;
    /*system_type 企业标识*/
    public int system_type;

    /**
     * Only 0 and 1 are documented. Any other value has no meaning given here.
     */
    public int courseware_type;// 0:mp4 1:epub
    public String courseware_tail;
    /*lecturer_details	text	讲师详情URL*/

    public String lecturer_details;


    /**
     * learn_score and rating_score arrive as strings, and toString prints neither.
     */
    public String learn_score;
    public String rating_score;


    /**
     * Omits id, course_id, completed_status, system_type, courseware_type and courseware_tail.
     * Every value, numbers included, is printed inside quotes.
     */
    @Override
    public String toString() {
        return "CourseBean{" +
                ", uuid='" + uuid + '\'' +
                ", course_no='" + course_no + '\'' +
                ", course_name='" + course_name + '\'' +
                ", category='" + category + '\'' +
                ", keyword='" + keyword + '\'' +
                ", introduction='" + introduction + '\'' +
                ", provider='" + provider + '\'' +
                ", cover_image='" + cover_image + '\'' +
                ", lecturer='" + lecturer + '\'' +
                ", lecturer_avatar='" + lecturer_avatar + '\'' +
                ", lecturer_introduction='" + lecturer_introduction + '\'' +
                ", course_type='" + course_type + '\'' +
                ", duration='" + duration + '\'' +
                ", learning_hour='" + learning_hour + '\'' +
                ", assessement_type='" + assessement_type + '\'' +
                ", course_status='" + course_status + '\'' +
                ", online_date='" + online_date + '\'' +
                ", expire_date='" + expire_date + '\'' +
                ", offline_date='" + offline_date + '\'' +
                ", courseware_mobile_type='" + courseware_mobile_type + '\'' +
                ", definition='" + definition + '\'' +
                ", manifest='" + manifest + '\'' +
                ", completed_count='" + completed_count + '\'' +
                ", like_count='" + like_count + '\'' +
                ", dislike_count='" + dislike_count + '\'' +
                ", is_annual_enabled='" + is_annual_enabled + '\'' +
                ", user_course_id='" + user_course_id + '\'' +
                ", elective_type='" + elective_type + '\'' +
                ", score='" + score + '\'' +
                ", last_study='" + last_study + '\'' +
                ", is_completed='" + is_completed + '\'' +
                ", complete_time='" + complete_time + '\'' +
                ", elective_create='" + elective_create + '\'' +
                ", study_duration='" + study_duration + '\'' +
                ", sco='" + sco + '\'' +
                ", is_favorite='" + is_favorite + '\'' +
                ", lecturer_details='" + lecturer_details + '\'' +
                '}';
    }

}
