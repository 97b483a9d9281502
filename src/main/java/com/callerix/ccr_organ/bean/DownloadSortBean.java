/*
 * LitePal row pairing a course number with a long sort value, so download entries can be stored
 * and ordered by that value.
 */
package com.callerix.ccr_organ.bean;

import org.litepal.crud.LitePalSupport;

/**@description:数据库操作,下载管理*/
public class DownloadSortBean extends LitePalSupport {
    public int id;
    public String course_no;
    public long sort;



    public DownloadSortBean() {

    }

    /**
     * Sets only sort and course_no; id keeps its default 0.
     */
    public DownloadSortBean(long sort, String course_no) {
        this.sort = sort;
        this.course_no = course_no;
    }
}
