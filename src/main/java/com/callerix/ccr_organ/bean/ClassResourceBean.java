/*
 * One class resource entry (file id, address, logo, size, type, lecturer and owner ids) kept as a
 * LitePal row, since extending LitePalSupport lets instances be saved and queried through LitePal.
 */
package com.callerix.ccr_organ.bean;

import org.litepal.crud.LitePalSupport;

public class ClassResourceBean extends LitePalSupport{

   public int id;
    public  String realname;
    public int class_id;
   public String create_time;
   public int file_id;                         //文件ID
    public String file_url;                     //下载地址
    public String file_logo;                    //logo
    public String gmt_modified;
    public String file_size;                    //文件大小
    public String file_type;
    /**
     * Held as an int, while gmt_modified is held as text.
     */
    public int gmt_create;
    public String introduction;
    public int tool_id;
    public int user_id;
    public String title;
    public String lecturer;
    public ClassResourceBean() {

    }
}
