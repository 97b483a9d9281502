/*
 * Connects ClassDetailActivity to its layout. After the base binding runs, the constructor stores
 * the title, tab layout, pager and register badge in the activity. It attaches debounced listeners
 * to the badge and the back icon, and both call onViewClicked. unbind clears the fields and
 * detaches the listeners, and it throws if called again.
 */
package com.callerix.ccr_organ.ui;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.view.NoScrollViewPager;

public class ClassDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ClassDetailActivity target;

  private View registerStatusView;
  private View backView;

  @UiThread
  public ClassDetailActivity_ViewBinding(final ClassDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    target.tlTopIndicator = Utils.findRequiredViewAsType(source, R.id.tl_top_indicator, "field 'tlTopIndicator'", TabLayout.class);
    target.pageContent = Utils.findRequiredViewAsType(source, R.id.page_content, "field 'pageContent'", NoScrollViewPager.class);
    // tv_register_status is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_register_status, "field 'tvRegisterStatus' and method 'onViewClicked'");
    target.tvRegisterStatus = Utils.castView(view, R.id.tv_register_status, "field 'tvRegisterStatus'", TextView.class);
    registerStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back icon needs no field. The view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ClassDetailActivity target = this.target;
    // Clearing this.target first makes any later call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleBar = null;
    target.tlTopIndicator = null;
    target.pageContent = null;
    target.tvRegisterStatus = null;

    registerStatusView.setOnClickListener(null);
    registerStatusView = null;
    backView.setOnClickListener(null);
    backView = null;

    // The base binding is released only after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
