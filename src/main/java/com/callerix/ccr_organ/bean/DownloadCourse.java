/*
 * LitePal table recording, once per course, when its first download began.
 */
package com.callerix.ccr_organ.bean;

import org.litepal.crud.LitePalSupport;

/**@description:数据库操作,有下载的课程，按开始下载的时间排序*/
public class DownloadCourse extends LitePalSupport {
    public String course_id;
    public long create_time;
}
