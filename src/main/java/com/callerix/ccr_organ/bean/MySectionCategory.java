/*
 * Section row over category beans. A header row takes its title from the bean's category_name, and
 * the bean itself is not passed on to SectionEntity.
 */
package com.callerix.ccr_organ.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySectionCategory extends SectionEntity<JCategoryBean.CategoryGroupBean.CategoryBean> {

    /**
     * bean must not be null, since its category_name is read.
     */
    public MySectionCategory(boolean isHeader, JCategoryBean.CategoryGroupBean.CategoryBean bean) {
        super(isHeader, bean.category_name);
    }

    public MySectionCategory(JCategoryBean.CategoryGroupBean.CategoryBean bean) {
        super(bean);
    }
}
