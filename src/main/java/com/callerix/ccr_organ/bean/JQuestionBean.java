package com.callerix.ccr_organ.bean;

import java.io.Serializable;
import java.util.List;

/**
 *问答

 问题提出者                  realname
 用户id                     "user_id"
 问题id                     "id"
 问题                       "question"
 类型（考试考存在特殊id判断）"question_subject"
 发布时间                    "post_time"
 是否回答                    "is_answered"
 是否回答名字                "is_answered_name"
 问题回答者                  "question_user"
 问题回答者id                "question_user_id"
 问题回答                    "answer": {
 "realname",
 "content",
 "reply_time",
 "logo"
 },
 "message"

 */
public class JQuestionBean extends BaseBean implements Serializable {
    /**
     * Serializable, but the inherited BaseBean fields are not written by Java serialization.
     */
    public List<QuestionBean> question;

    public class AnswerBean implements Serializable {
        public String realname;
        public String content;
        public String reply_time;
        public String logo;
    }

    public class QuestionBean implements Serializable {
        public String id;
        public String question;
        public String question_subject;
        /**
         * An int flag, while is_answered_name carries the display text.
         */
        public int is_answered;
        public String post_time;
        public String is_answered_name;
        public String question_user;
        public String question_user_id;
        /**
         * Per-question message, separate from the top-level message inherited from BaseBean.
         */
        public String message;
        /**
         * Null when the question has no answer key.
         */
        public AnswerBean answer;
    }
}
