/*
 * Shows the same course introduction but hides the duration, hours and rating row each time the
 * course is rendered, including refreshes.
 */
package com.callerix.ccr_organ.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import com.callerix.ccr_organ.bean.CourseBean;

/**
 * system_type 为 2 的课程简介：不显示时长、学时与评分
 */
@SuppressLint("ValidFragment")
public class CourseIntroDbFragment extends CourseIntroFragment {

    public CourseIntroDbFragment(CourseBean course) {
        super(course);
    }

    @Override
    protected void showCourse() {
        super.showCourse();
        llSystemType.setVisibility(View.GONE);
    }
}
