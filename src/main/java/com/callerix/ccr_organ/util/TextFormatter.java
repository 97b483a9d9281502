/*
 * Turns a group number into the group title resource text through ApiConfig.formatString.
 */
package com.callerix.ccr_organ.util;

import com.callerix.ccr_organ.R;

/**
 * 分组标题
 */
public class TextFormatter {

    /** 组号转为分组标题，如 2 → 第2组 */
    public static String format(String groupNo) {
        return ApiConfig.formatString(R.string.tv_group_num, groupNo);
    }
}
