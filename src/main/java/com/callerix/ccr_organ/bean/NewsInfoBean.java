/*
 * Holds one news item: id, title, picture, link, a publish date string, and int category and site
 * ids.
 */
package com.callerix.ccr_organ.bean;

public class NewsInfoBean {
    public int id;
    public String title;
    public String picture;
    public String info_url;
    public String publish_date;
    public int category;
    public int site_id;
}
