package com.callerix.ccr_organ.bean;

import java.io.Serializable;

public class MessageBean  implements Serializable{
    public String	id	;
    /**
     * type is a string, so compare against "0" or "1" as text.
     */
    public String type 	;//	ok_ 0纯文本，1网页
    public String title 	;//	ok_
    public String content 	;//	ok_ 文本或网址
    public String	create_time	;//	创建时间	ok_
}
