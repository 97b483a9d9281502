/*
 * Binds LearnInterestActivity's llInterest container and routes clicks on the back and right
 * title-bar views to onViewClicked, which switches on the view id. References to both views are
 * kept so unbind can detach their listeners. unbind also clears llInterest and throws if called a
 * second time.
 */
package com.callerix.ccr_organ.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_organ.R;

public class LearnInterestActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LearnInterestActivity target;

  private View ivBackView;

  private View tvRightView;

  @UiThread
  public LearnInterestActivity_ViewBinding(final LearnInterestActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookup: a layout without ll_interest fails here with a message naming the field.
    target.llInterest = Utils.findRequiredViewAsType(source, R.id.ll_interest, "field 'llInterest'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LearnInterestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llInterest = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    // The base binding is released after this class's own views.
    super.unbind();
  }
}
