/*
 * Assigns all nine view fields of CourseIntroFragment from the given root by id, after the base
 * bindings: one ImageView, one LinearLayout and seven TextViews. unbind nulls every one of them
 * and then calls the base unbind.
 */
package com.callerix.ccr_organ.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callerix.ccr_organ.R;

public class CourseIntroFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CourseIntroFragment target;

  @UiThread
  public CourseIntroFragment_ViewBinding(CourseIntroFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required and checked against the field's type. A layout missing one of these
    // ids, or holding a different view type under it, fails at bind time instead of when
    // showCourse runs.
    target.ivCourse = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'ivCourse'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvLecturer = Utils.findRequiredViewAsType(source, R.id.tv_lecturer, "field 'tvLecturer'", TextView.class);
    // This is the row that CourseIntroDbFragment hides.
    target.llSystemType = Utils.findRequiredViewAsType(source, R.id.ll_system_type, "field 'llSystemType'", LinearLayout.class);
    target.tvCourseDate = Utils.findRequiredViewAsType(source, R.id.tv_course_date, "field 'tvCourseDate'", TextView.class);
    target.tvCoursePeriod = Utils.findRequiredViewAsType(source, R.id.tv_course_period, "field 'tvCoursePeriod'", TextView.class);
    target.tvCourseLike = Utils.findRequiredViewAsType(source, R.id.tv_course_like, "field 'tvCourseLike'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    target.tvLecturerIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_introduction, "field 'tvLecturerIntroduction'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseIntroFragment target = this.target;
    // A second unbind throws, since target is nulled on the first and the fields are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCourse = null;
    target.tvCourseName = null;
    target.tvLecturer = null;
    target.llSystemType = null;
    target.tvCourseDate = null;
    target.tvCoursePeriod = null;
    target.tvCourseLike = null;
    target.tvIntroduction = null;
    target.tvLecturerIntroduction = null;

    super.unbind();
  }
}
