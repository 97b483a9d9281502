/*
 * Groups screen measurements, TabLayout styling and an MD5 digest used for request signing. dp2px
 * and getScreenWidth read the system display metrics rather than an activity's. ApiResult.digest
 * is what UrlUtil.sign calls to hash the joined parameters.
 */
package com.callerix.ccr_organ.util;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;

import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.R;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ScreenUtil {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5, so 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** 顶部标签：选中项用主色，指示线与文字同宽 */
    public static void setupIndicator(TabLayout tabLayout) {
        int color = MyApplication.getResColor(R.color.colorMainTone);
        // Unselected tabs use dark grey and the selected tab uses the main tone, the same colour
        // as the indicator.
        tabLayout.setTabTextColors(MyApplication.getResColor(R.color.colorDarkGrey), color);
        tabLayout.setSelectedTabIndicatorColor(color);
        tabLayout.setTabIndicatorFullWidth(false);
    }

    /** 请求签名摘要 */
    public static class ApiResult {
        /** MD5，小写十六进制 */
        public static String digest(String text) {
            try {
                byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
                StringBuilder sb = new StringBuilder();
                // %02x prints a Byte as two lowercase hex digits with negative bytes treated as
                // unsigned, so a result is always 32 characters.
                for (byte b : bytes) sb.append(String.format("%02x", b));
                return sb.toString();
            } catch (NoSuchAlgorithmException e) {
                // Every Java platform must provide MD5, so this is treated as an impossible state
                // rather than a checked failure.
                throw new IllegalStateException(e);
            }
        }
    }
}
