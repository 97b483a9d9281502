/*
 * Group discussion schedule: discuss holds one DiscussBean per date, and each date's info list
 * holds that day's sessions with number, time, title, location, participants and host.
 */
package com.callerix.ccr_organ.bean;

import java.util.List;

public class GroupDiscussBean extends BaseBean {

    public List<DiscussBean> discuss;

    public static class DiscussBean {
        public String discuss_date;

        public List<InfoBean> info;

        public static class InfoBean {
            public int discuss_no;
            public String discuss_time;
            public String discuss_title;
            public String location;
            public String participants;
            public String compere;
        }
    }
}
