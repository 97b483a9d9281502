package com.callerix.ccr_organ.bean;

/**
 *地址链接(未开放的基本上在)
 */
public class InterfaceJsonBean extends BaseBean {
    /**
     * Endpoint table sent by the server. A field stays null when its key is absent from the reply,
     * so check it before use.
     */
    public InterfacesBean interfaces;
    /**
     * Every field is one address string whose name must equal the JSON key exactly. To add an
     * endpoint, add a String field named after the server's key. Removing a field does not break
     * parsing, since keys with no matching field are ignored.
     */
    public class InterfacesBean {
        /**登陆(post)*/
        public String login;//ok
        /**学员导入(get)*/
        public String login_app;//ok
        /** 获取动态口令 */
        public String login_checkCodeLogin;
        /**忘记密碼*/
        public String password_getback;
        /**修改密碼*/
        public String password_change;
        public String register;
        /**
         * Still bound by name, so the key keeps filling it even though its comment marks it as no
         * longer used for this purpose.
         */
        public String toolbox_exam;   //（已不适用，做页面操作用） 已报名课程 ../component/course/get_class_relate_course
        /**学员验证码模式登录*/
        public String get_sms;
        /**学员登录验证*/
        public String register_sms;
        /**列表模式*/
        public String recommend;//ok
        /**慕课*/
        public String recommend_rep;//ok
        /*category	text	动态获取的 课程分类/专业列表*/
        public String category;//ok
        /**课程类型*/
        public String course_type;//ok
        /**课程搜索（专业搜索）*/
        public String course_search;//ok
        /**课程搜索（...搜索）*/
        public String subject_search;//ok
        /**搜索模块*/
        public String search_resource;//ok
        /**关键字搜索*/
        public String search_keyword; //ok
        /**获取访问课程的状态 （在课程详情页面 及 课程资源页面）*/
        public String course_complete;
      /**获取访问未完成的 考试，问卷调查列表*/
        public String course_uncomplete;
        /**获取学员的年度学习计划(课表)*/
        public String week_course;//ok
        /**学员的年度学习计划(课表)*/
        public String study_sync;//ok
        /**学员表，课程详情*/
        public String course;
        /**
         * These four carry no doc comment. Their meaning rests only on the key names.
         */
        public String course_list;
        public String course_hot;
        public String course_recommend;
        public String course_lecture_file;
        /**获取用户当前课程的考试信息*/
        public String toolbox_certificate;//ok
        /**签到*/
        public String toolbox_class_sign;
        /** 课程已选（必修、选修、当前） */
        public String course_elective;
        /** 取消选修课程（必修、全部选修、考试、选修）*/
        public String course_unelective;
        /** 课程收藏（）*/
        public String course_collect;
        /** 课程评论(创建 || 获取) */
        public String course_comment_send;
        /**获取课程评论*/
        public String course_comment_list;
        /** 删除课程评论*/
        public String course_comment_delete;
        /**课程笔记 列表*/
        public String course_note_list;
        /**修改课程笔记*/
        public String course_note_update;
        /**删除课程笔记*/
        public String course_note_delete;
        /** 课堂测试 */
        public String toolbox_class_student;// 接口已废弃，更换成班级详情
        /**建议提交*/
        public String suggest_save;
        /**隔离设备*/
        public String exception_push;
        /*text	登录后获取用户信息*/
        public String user;//ok
        /*text	获取某个用户信息*/
        public String user_detail;//ok
        public String user_status;
        public String user_record;
        public String user_swap_identity;
        /**学员表，广告接口-藏柜馆*/
        public String toolbox_offline_course;//ok  同步修改数据库中的
        /**获取学员选课信息 , 返回json*/
        public String class_course;//ok
        /**使用 get_class_course 接口 */
        public String class_course_new;//ok
        public String clazz;
        public String clazz_register;
        /**获取用户消息*/
        public String notice;//ok
        public String notice_detail;
        /** 获取消息通知的数量 */
        public String notice_num;
        /**增加接口、 接收特殊时间标识 getUser.class_identifier && 班级条件等于 2 */
        public String evaluation;
        /**判断进入相应 模板*/
        public String evaluation_info;
        /** 判断用户是否报名此班级	，不能报名、没有权限报名、已完成、分班、未生效、标识不符合，则返回0*/
        public String clazz_user_status;
        /** 分类列表 */
        public String course_home_recommend;
        /**分类修改*/
        public String course_newest;
        public String course_favorite;
        public String course_unfavorite;
        public String version_check;
        /*info_list	：资讯列表
        info_detail	：资讯详情*/
        public String info_list;
        /*資訊詳情*/
        public String info_detail;
        /*text	新的接口*/
        public String learning_exchange;
        /*text	大讲堂据接口*/
        public String learning_exchange_zyrdgzhy;
        public String learning_interest;
        public String learning_interest_select;
        /**
         * Holds an address, as its trailing comment says, like every other field in this table.
         */
        public String clazz_detail; // 地址
        public String toolbox;
        public String toolbox_album;
        public String toolbox_class_staff;
        public String toolbox_discuss_list;
        public String toolbox_discuss_detail;
        public String toolbox_discuss_user;
        public String toolbox_discuss_create;
        public String toolbox_discuss_reply;
        public String toolbox_survey;
        public String toolbox_evaluate;
        public String toolbox_faq_list;
        public String toolbox_faq_create;
        public String toolbox_training;
        public String toolbox_resource;
        public String toolbox_vote;
        public String toolbox_album_upload;
        public String toolbox_album_delete;
        public String toolbox_album_zan;
        public String toolbox_faq_delete;
        public String learning;
        public String download;
        public String exam_course_start;
        /** 专业真题考试系统 */
        public String exam_user_list;
        public String questionnaire;
        /*text	APP首页接口*/
        public String smart_index;
        public String subject;
        public String teacher;
        public String teacher_course;
        public String under_construction;
        public String under_construction_url;
        public String syncfail_upload_file;
        /**
         * Same key names as in BlendBean, but these are read from inside the interfaces object,
         * not from the top level.
         */
        public String datetime;
        public String system_time;
        /*user_system_type	text	用户企业CODE*/
        public String user_system_type;
        /**收藏 课堂讨论*/
        public String collect;// 已废弃
    }
}
