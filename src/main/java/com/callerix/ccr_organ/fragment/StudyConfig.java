/*
 * Reads the course mode saved in preferences, passing 0 as the default value.
 */
package com.callerix.ccr_organ.fragment;

import com.callerix.ccr_organ.util.PreferenceHelper;

/**
 * 课程模式：登录时保存的课程属性 course_property（0 普通课程）
 */
class StudyConfig {

    static int getCourseMode() {
        return PreferenceHelper.getInstance().get("course_property", 0);
    }
}
