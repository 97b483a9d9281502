/*
 * Wraps any object with an int view type for a multi-type list built on the adapter library's
 * MultiItemEntity. The adapter calls getItemType, which returns the type given to the constructor,
 * to pick a layout for each row. The object is stored untyped, so the reader must cast it to the
 * class that matches the type.
 */
package com.callerix.ccr_organ.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Multipleitem implements MultiItemEntity {

    /**
     * The only negative type, kept apart from the content types 0 to 31.
     */
    public static final int TYPE_FOOTVIEW                = -1;
    public static final int TYPE_banner                  = 0;
    public static final int TYPE_CLASS                   = 1;
    public static final int TYPE_RECOMMEND_SMALL         = 2;
    public static final int TYPE_RECOMMEND_COURSE        = 3;
    public static final int TYPE_KEY_SUBJECT             = 4;
    public static final int TYPE_RECOMMEND_TOPICS        = 5;
    /**
     * Unlike its neighbours, this constant has no TYPE_ prefix; its value 6 sits in the same
     * sequence.
     */
    public static final int RECOMMEND_LECTURER           = 6;
    public static final int TYPE_RECOMMEND_NEW_SUBJECT   = 7;
    public static final int TYPE_RECOMMEND_KEY_SUBJECT   = 8;
    public static final int TYPE_TRAININGBASE            = 9;
    public static final int TYPE_TRAININGSTYLE           = 10;
    public static final int TYPE_SOURCELINK              = 11;
    public static final int TYPE_WEEK_COURSE             = 12;
    public static final int TYPE_OPEN_COURSE             = 13;// 推广课程
    public static final int TYPE_EXCLUSIVE_COURSE        = 14;
    public static final int TYPE_NATION_COURSE           = 15;
    public static final int TYPE_NATION                  = 16;
    public static final int TYPE_NEWS                    = 17;
    public static final int TYPE_COMMITTEE               = 18;     //班委委员会列表
    public static final int TYPE_SUBJECT_STUDY           = 19;     //专题研讨列表
    public static final int TYPE_SUBJECT_COACHINFOLIST   = 20;//工作指导列表
    public static final int TYPE_DISCUSS_DETAIL          = 21;//研讨专题讨论
    public static final int TYPE_DISCUSS_FAQ             = 22;//常见问题
    public static final int TYPE_RECOMMEND_COURSE_law    = 23;
    public static final int TYPE_RECOMMEND_COURSE_like   = 24;
    public static final int TYPE_subject_recommend_title = 25;//学前必读
    public static final int TYPE_subject_recommend       = 26;//学前必读
    public static final int TYPE_info_category           = 27;//新闻资讯频道栏目类型
    public static final int TYPE_info_image              = 28;//新闻资讯频道栏目类型

    public static final int TYPE_info_image_list = 29;//新闻资讯频道栏目类型
    public static final int TYPE_RECOMMEND_COURSE_jg = 30;
    public static final int TYPE_CLASS_training = 31;

 /**
  * Returns the type fixed at construction. There is no setter, so a row's type cannot change after
  * it is built.
  */
 @Override
    public int getItemType() {
        return itemType;
    }
    /**
     * Public and untyped, so it can be reassigned and must be cast to the class that matches
     * itemType.
     */
    public Object object;
    private int itemType;

    public Multipleitem(int itemType, Object object) {
        this.itemType = itemType;
        this.object = object;
    }

}
