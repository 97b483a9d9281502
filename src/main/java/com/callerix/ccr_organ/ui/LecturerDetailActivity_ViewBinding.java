/*
 * Connects LecturerDetailActivity to its layout: the constructor finds each required view, stores
 * it in the activity's fields, then routes back-button clicks to onViewClicked, and unbind
 * reverses all of it. The super constructor sets up the base bindings first, and super.unbind
 * tears them down last.
 */
package com.callerix.ccr_organ.ui;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_organ.R;

public class LecturerDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LecturerDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View viewBack;

  @UiThread
  public LecturerDetailActivity_ViewBinding(final LecturerDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change fails here at bind time rather than as a null later.
    target.ivLecturer = Utils.findRequiredViewAsType(source, R.id.iv_lecturer, "field 'ivLecturer'", ImageView.class);
    target.tvLecturer = Utils.findRequiredViewAsType(source, R.id.tv_lecturer, "field 'tvLecturer'", TextView.class);
    target.tvLecturerInfo = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_info, "field 'tvLecturerInfo'", TextView.class);
    target.tlTopIndicator = Utils.findRequiredViewAsType(source, R.id.tl_top_indicator, "field 'tlTopIndicator'", TabLayout.class);
    target.pageContent = Utils.findRequiredViewAsType(source, R.id.page_content, "field 'pageContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LecturerDetailActivity target = this.target;
    // A second unbind on the same binding fails fast, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLecturer = null;
    target.tvLecturer = null;
    target.tvLecturerInfo = null;
    target.tlTopIndicator = null;
    target.pageContent = null;

    viewBack.setOnClickListener(null);
    viewBack = null;

    super.unbind();
  }
}
