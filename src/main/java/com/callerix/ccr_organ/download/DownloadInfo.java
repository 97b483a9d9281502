package com.callerix.ccr_organ.download;

import org.litepal.crud.LitePalSupport;

/**
 * 一个课件的下载记录
 */
public class DownloadInfo extends LitePalSupport {
    public String sco_id;
    public String course_id;
    public String sco_name;
    public int definition;//1流畅 2标清 3高清
    public int progress;//0-100
    public long total;//文件大小
    /**
     * 0未下载 1下载中 2已暂停 5已下载
     */
    public int state;
}
