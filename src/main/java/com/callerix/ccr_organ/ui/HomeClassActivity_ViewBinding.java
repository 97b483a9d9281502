/*
 * Binds HomeClassActivity's RecyclerView and, after the superclass binding, routes back-button
 * clicks to onViewClicked. unbind clears the field, detaches the listener and then calls the
 * superclass. A null target means the bindings are already cleared, so a second call throws.
 */
package com.callerix.ccr_organ.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_organ.R;

/**
 * ButterKnife注入
 *
 */
public class HomeClassActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeClassActivity target;

  private View viewBack;

  @UiThread
  public HomeClassActivity_ViewBinding(final HomeClassActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // iv_back has no field; viewBack holds it only so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;

    super.unbind();
  }
}
