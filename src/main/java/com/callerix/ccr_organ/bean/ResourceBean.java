package com.callerix.ccr_organ.bean;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal model; each field maps to a column. file_size is text in KB, so "2048" is 2 MB.
 */
public class ResourceBean extends LitePalSupport {
        public String create_time;//	上传时间	ok
        public String file_logo;//	资源打开图标	ok
        public String file_size;//	资源大小，以KB为单位	ok
        public String file_type;//	资源类型：pdf,word,excel,ppt,txt,jpg,png,gif	ok
        public String file_url;//	资源链接	ok
        public  int id;//	资源ID	ok
        public String introduction;//	资源描述	ok
        public String lecturer;//	讲师	ok
        public String title;//	资源名称	ok
        public int tool_id;//	工具ID	ok
    }
