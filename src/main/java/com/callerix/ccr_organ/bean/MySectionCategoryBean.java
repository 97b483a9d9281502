/*
 * Section row over untyped data whose header constructor also keeps the category bean for
 * getHeader.
 */
package com.callerix.ccr_organ.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySectionCategoryBean extends SectionEntity<Object> {

    public MySectionCategoryBean(boolean isHeader, Object data) {
        // data must be a JCategoryBean.CategoryGroupBean.CategoryBean, or this cast throws
        // ClassCastException.
        super(isHeader, ((JCategoryBean.CategoryGroupBean.CategoryBean) data).category_name);
        headerT = ((JCategoryBean.CategoryGroupBean.CategoryBean) data);
    }



    JCategoryBean.CategoryGroupBean.CategoryBean headerT;

    /**
     * Returns null for rows built with the one-argument constructor, because only the header
     * constructor sets headerT.
     */
    public JCategoryBean.CategoryGroupBean.CategoryBean getHeader() {
        return headerT;
    }

    public MySectionCategoryBean(Object data) {
        super(data);
    }


}
