/*
 * Wraps a list of resource entries whose Data class extends LitePalSupport, so the objects that
 * arrive in the response can be saved to the local LitePal database.
 */
package com.callerix.ccr_organ.bean;

import java.util.List;

import org.litepal.crud.LitePalSupport;

public class JsonResourceBean extends BaseBean {

    public List<Data> resource;

    /**
     * Static, so instances can be created without an enclosing JsonResourceBean.
     */
    public static class Data extends LitePalSupport {

        public String gmt_create;
        public String gmt_modified;
        public int user_id;
        public String lecturer;
        public String realname;
        public String create_time;//上传时间
        public String file_size;
        public int file_id;
        public String file_url;
        public String file_type;//  文档类型pdf txt PPT video
        public String file_logo;
        public String introduction;
        public String title;
        public int tool_id;
        public int id;
    }
}
