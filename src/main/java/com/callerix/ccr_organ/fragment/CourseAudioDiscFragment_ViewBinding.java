/*
 * Assigns CourseAudioDiscFragment's disc ImageView and its course-name and lecturer TextViews from
 * the given root by id, after the base bindings. unbind clears these three fields first and then
 * the base bindings.
 */
package com.callerix.ccr_organ.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callerix.ccr_organ.R;

public class CourseAudioDiscFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CourseAudioDiscFragment target;

  @UiThread
  public CourseAudioDiscFragment_ViewBinding(CourseAudioDiscFragment target, View source) {
    super(target, source);

    this.target = target;

    // Lookups are required, so a missing or wrongly typed view fails at bind time.
    target.ivDisc = Utils.findRequiredViewAsType(source, R.id.iv_disc, "field 'ivDisc'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvLecturer = Utils.findRequiredViewAsType(source, R.id.tv_lecturer, "field 'tvLecturer'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseAudioDiscFragment target = this.target;
    // A second unbind throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDisc = null;
    target.tvCourseName = null;
    target.tvLecturer = null;

    super.unbind();
  }
}
