/*
 * Discussion list response: discuss holds threads, each with subject id, subject, content, reply
 * count, post time and its own faq replies, and discussbean holds a single thread. A top-level faq
 * list and an int reply_size sit beside them. FaqBean is a non-static inner class, while the
 * static DiscussBean only refers to its type.
 */
package com.callerix.ccr_organ.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 讨论列表
 */
public class JDiscussionBean extends BaseBean implements Serializable {
    public List<DiscussBean> discuss;
    public int reply_size;
    public DiscussBean discussbean;
    public List<FaqBean> faq;

    public static class DiscussBean implements Serializable {
        public String realname;
        public int subject_id;
        public String subject;          //提问主题
        public String content;          //提问内容
        /**
         * Held as text, while the outer reply_size is an int.
         */
        public String reply_count;      //提问回复数目
        public String post_time;
        public List<FaqBean> faq;
    }

    public class FaqBean implements Serializable {
        public String avatar;           //回复人头像
        public String realname;         //回复人姓名
        public String content;          //回复内容
        public String reply_time;       //回复时间
    }
}
