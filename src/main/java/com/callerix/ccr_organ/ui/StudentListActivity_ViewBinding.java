/*
 * Connects StudentListActivity to its layout: it looks up the recycler view and sends taps on the
 * back and right icons to onViewClicked. It keeps both icon views so unbind can detach their
 * listeners and clear the activity's view field.
 */
package com.callerix.ccr_organ.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_organ.R;

public class StudentListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StudentListActivity target;

  private View ivBackView;

  private View ivRightView;

  @UiThread
  public StudentListActivity_ViewBinding(final StudentListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails if the layout has no view with this id or the view is not a RecyclerView, so the
    // layout must provide one.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has handled the current
    // one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    StudentListActivity target = this.target;
    // Calling unbind a second time throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;

    // The base binding is released last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
