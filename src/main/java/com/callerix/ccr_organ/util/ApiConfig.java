/*
 * Resolves the server address table stored as JSON in the interfaceJson preference, and collects
 * small string, phone and response checks plus TextView styling helpers. getInstance compares the
 * stored JSON with the text it parsed last time and parses again only when they differ. It keeps
 * the result in two static fields. The text helpers build on formatString, which fills a resource
 * format with one string value.
 */
package com.callerix.ccr_organ.util;

import android.text.TextUtils;
import android.widget.TextView;

import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.CourseBean;
import com.callerix.ccr_organ.bean.InterfaceJsonBean;

/**
 * 接口地址表（来自偏好 interfaceJson）与常用校验
 */
public class ApiConfig {

    private static String loadedJson;
    private static InterfaceJsonBean.InterfacesBean interfaces;

    /** 每次读取偏好，表更新后立即生效；还没有表时各地址为 null */
    public static synchronized InterfaceJsonBean.InterfacesBean getInstance() {
        String json = PreferenceHelper.getInstance().get("interfaceJson", "");
        // The cache is rebuilt on first use or whenever the preference text changes. If the JSON
        // is malformed, Gson throws before any assignment, so the previous table and loadedJson
        // stay as they were.
        if (interfaces == null || !json.equals(loadedJson)) {
            InterfaceJsonBean bean = TextUtils.isEmpty(json) ? null : JsonUtil.getGson().fromJson(json, InterfaceJsonBean.class);
            // An empty preference or JSON without an interfaces field yields a fresh
            // InterfacesBean. That bean needs an enclosing InterfaceJsonBean instance because it
            // is an inner class.
            interfaces = bean != null && bean.interfaces != null ? bean.interfaces : new InterfaceJsonBean().new InterfacesBean();
            loadedJson = json;
        }
        return interfaces;
    }

    public static boolean isEmpty(Object value) {
        // Any object is checked through its toString, trimmed, so null, "" and "   " all count as
        // empty.
        return value == null || TextUtils.isEmpty(value.toString().trim());
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    public static boolean isAnyEmpty(String... values) {
        for (String value : values) if (isEmpty(value)) return true;
        return false;
    }

    /** 11位大陆手机号 */
    public static boolean isValidPhone(String phone) {
        // matches needs the whole string to fit: a 1, then 3 to 9, then nine digits. For example,
        // 13812345678 passes, while 12812345678 and a 12-digit number fail.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** 返回内容是否为Json对象 */
    public static boolean isValidResponse(String response) {
        // Only the first and last non-blank characters are checked, so "{ broken" followed by "}"
        // passes without being parsed.
        return response != null && response.trim().startsWith("{") && response.trim().endsWith("}");
    }

    public static String formatString(int resId, String value) {
        return String.format(MyApplication.getResString(resId), value);
    }

/** 单行，过长时滚动显示 */
    public static void applyMarquee(TextView textView) {
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A limit of -1 makes the marquee repeat forever.
        textView.setMarqueeRepeatLimit(-1);
        // Selection stands in for focus, so the marquee scrolls even though the view never gets
        // focus.
        textView.setSelected(true);
    }

    /** 超长文字末尾显示省略号 */
    public static void applyTextStyle(TextView textView) {
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }

    /** 主讲人：电子书课程为“主讲”，其他为“微课主讲” */
    public static void applyLecturer(TextView textView, CourseBean course) {
        // The lecturer name fills the placeholder of whichever of the two formats is picked by
        // courseware_type.
        textView.setText(formatString(course.courseware_type == 1 ? R.string.tv_course_lecturer : R.string.tv_mirco_lecturer, course.lecturer));
    }
}
