/*
 * Course evaluation response: the user's own comment with its like count, the total comment count,
 * a UserComment with max_score and per-item ratings, and the list of every comment. Rating is
 * shared by UserComment and CommentBean, so both carry the same kind of score items. All inner
 * classes are non-static, so each keeps a reference to its enclosing instance.
 */
package com.callerix.ccr_organ.bean;

import java.io.Serializable;
import java.util.List;

/**
 *课后评价
 {
 "message": "正常",
 "my_comment": "非常好，可以观看视频，内容很充分在线测试，题量也可以\r\n",    //评论内容
 "my_comment_like": 0,    //我的评论喜欢数
 "user_comment": { },     //自由评论
 "comment_size": 3,   //评论数量
 "comment": [  //说明:content为-1时为系统评分
 {
 "id": "122", //评论ID
 "content": "比较好，呵呵哒",
 "create_time": "2016-10-12",
 "is_mine": "0" //是否是我的评论
 }
 ],
 "status": 1
 }



 */
public class JEvaluateBean extends BaseBean implements Serializable {
    public String my_comment;
    public int my_comment_like;         //点赞
    public int comment_size;
    public int verify_status;           //1：不需要理由 2：需要理由
    public int is_completed;            //1：已经评论 0：未评论
    public String comment_message;      //评论调查内容

    public UserComment user_comment;
    public List<CommentBean> comment;

    /**
     * One rated item: its name, option and integer score.
     */
    public class Rating implements Serializable {
        public String rating_name;
        public int rating_option;
        public int score;
    }

    public class UserComment implements Serializable {
        public int max_score;
        public String comment;
        public List<Rating> rating;
    }

    public class CommentBean implements Serializable {
        public String id;
        public String realname;
        public int my_comment_like;
        public String avatar;
        public String comment;
        public String create_time;
        public int is_mine;
        public int verify_status;            // 0 不需要理由 1 需要理由
        public String verify_name;

        /**
         * Uses the same Rating type as UserComment.rating.
         */
        public List<Rating> rating;

        @Override
        public String toString() {
            // avatar is printed under the label default_avatar_round; ratings, likes, is_mine and
            // the verify fields are left out.
            return "CommentBean{" +
                    "id='" + id + '\'' +
                    ", realname='" + realname + '\'' +
                    ", default_avatar_round='" + avatar + '\'' +
                    ", comment='" + comment + '\'' +
                    ", create_time='" + create_time + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Prints comments through CommentBean.toString; user_comment, verify_status, is_completed
        // and comment_message are not included.
        return "JEvaluateBean{" +
                "message='" + message + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", status=" + status +
                ", my_comment='" + my_comment + '\'' +
                ", my_comment_like=" + my_comment_like +
                ", comment_size=" + comment_size +
                ", comment=" + comment +
                '}';
    }
}
