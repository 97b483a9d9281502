/*
 * Section row of plain strings: either a header row from a title, or a content row wrapping one
 * string.
 */
package com.callerix.ccr_organ.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySectionStringIntro extends SectionEntity<String> {
    public MySectionStringIntro(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MySectionStringIntro(String t) {
        super(t);
    }
}
