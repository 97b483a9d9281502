/*
 * Section row for a lecturer list. One constructor makes a header from a title string; the other
 * wraps a LecturerBean as a content row.
 */
package com.callerix.ccr_organ.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySection extends SectionEntity<LecturerBean> {
    public MySection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MySection(LecturerBean t) {
        super(t);
    }
}
