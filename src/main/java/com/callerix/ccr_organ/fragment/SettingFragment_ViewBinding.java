/*
 * Binds SettingFragment's views and clicks. After the base binding, the constructor stores the
 * title, toggle, definition label, cache-size label and system-type row in the fragment's fields.
 * It also attaches a debouncing click listener to six rows, all forwarding to onViewClicked. Each
 * clickable view is kept in its own field so unbind can detach its listener. unbind rejects a
 * second call, nulls the fragment's fields, removes the six listeners and then runs the base
 * unbind.
 */
package com.callerix.ccr_organ.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_organ.R;

public class SettingFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SettingFragment target;

  /**
   * Held only so unbind can remove the click listener. The five view fields below follow the same
   * pattern.
   */
  private View systemTypeView;

  private View changePwView;

  private View definitionView;

  private View clearCacheView;

  private View signOutView;

  private View aboutView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    target.tbMobile = Utils.findRequiredViewAsType(source, R.id.tb_mobile, "field 'tbMobile'", ToggleButton.class);
    target.tvDefinition = Utils.findRequiredViewAsType(source, R.id.tv_definition, "field 'tvDefinition'", TextView.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    // rl_system_type is both a field and a click target. So it is found once as a plain View and
    // then cast, and the error text names both uses.
    view = Utils.findRequiredView(source, R.id.rl_system_type, "field 'rl_system_type' and method 'onViewClicked'");
    target.rl_system_type = Utils.castView(view, R.id.rl_system_type, "field 'rl_system_type'", RelativeLayout.class);
    systemTypeView = view;
    // DebouncingOnClickListener drops clicks that come before its posted reset runs on the main
    // thread. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining rows are click targets only, with no field in the fragment.
    view = Utils.findRequiredView(source, R.id.rl_change_pw, "method 'onViewClicked'");
    changePwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_definition, "method 'onViewClicked'");
    definitionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onViewClicked'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_signout, "method 'onViewClicked'");
    signOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleBar = null;
    target.tbMobile = null;
    target.tvDefinition = null;
    target.tvCacheSize = null;
    target.rl_system_type = null;

    // Detaching the listeners stops a later click from calling into a fragment whose fields are
    // now null.
    systemTypeView.setOnClickListener(null);
    systemTypeView = null;
    changePwView.setOnClickListener(null);
    changePwView = null;
    definitionView.setOnClickListener(null);
    definitionView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    signOutView.setOnClickListener(null);
    signOutView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;

    super.unbind();
  }
}
