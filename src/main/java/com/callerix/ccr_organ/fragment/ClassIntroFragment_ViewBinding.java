/*
 * Assigns ClassIntroFragment's five TextView fields from the given root by id after the base
 * bindings. unbind nulls them and then hands off to the base unbind.
 */
package com.callerix.ccr_organ.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callerix.ccr_organ.R;

public class ClassIntroFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ClassIntroFragment target;

  @UiThread
  public ClassIntroFragment_ViewBinding(ClassIntroFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of another type fails here
    // rather than later in initViewData.
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvClassBegin = Utils.findRequiredViewAsType(source, R.id.tv_class_begin, "field 'tvClassBegin'", TextView.class);
    target.tvClassPeriod = Utils.findRequiredViewAsType(source, R.id.tv_class_period, "field 'tvClassPeriod'", TextView.class);
    target.tvClassCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_class_course_num, "field 'tvClassCourseNum'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassIntroFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassName = null;
    target.tvClassBegin = null;
    target.tvClassPeriod = null;
    target.tvClassCourseNum = null;
    target.tvIntro = null;

    super.unbind();
  }
}
