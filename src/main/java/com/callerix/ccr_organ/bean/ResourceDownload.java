package com.callerix.ccr_organ.bean;

import org.litepal.crud.LitePalSupport;

public class ResourceDownload extends LitePalSupport {
    public int progress;
    public String create_time;//	上传时间	ok
    public String resource_id;//	资源id

    public String father_id;//	父id

    public String module_no;

    public String resource_file;//	资源名称	ok
    public String resource_url;//	资源链接	ok

    /**
     * -1 marks a record whose download state has not been set yet. progress starts at 0.
     */
    public int downloadState = -1;
}
