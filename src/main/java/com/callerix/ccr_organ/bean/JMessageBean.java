/*
 * Notice response: notice lists messages with id, title, content, time, type and read state, and
 * data.notice_num carries a separate notice count. DataBean is static, while NoticeBean is a
 * non-static inner class.
 */
package com.callerix.ccr_organ.bean;

import java.io.Serializable;
import java.util.List;

public class JMessageBean extends BaseBean {
    public List<JMessageBean.NoticeBean> notice;
    public DataBean data;

    public static class DataBean {
        public int notice_num;
    }

    public class NoticeBean implements Serializable {
        public String id;
        public String title;
        public String content;
        public String create_time;
        public String type;
        /**
         * Starts false for a new instance and is kept apart from the int read field; toString
         * prints isRead but not read.
         */
        public boolean isRead = false;
        public int read;

        @Override
        public String toString() {
            return "NoticeBean{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", type='" + type + '\'' +
                    ", isRead=" + isRead +
                    '}';
        }
    }
}
