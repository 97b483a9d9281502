/*
 * Connects the release-info screen's title and content inputs, hint labels and three clickable
 * views to the activity. All three clicks go to one onViewClicked, which tells them apart by view
 * id. Each clickable view is looked up once and then cast, so the same object becomes both the
 * activity field and the stored listener holder. unbind nulls the activity fields, detaches each
 * of the three listeners and then defers to the base binding; calling it twice throws.
 */
package com.callerix.ccr_organ.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_organ.R;

public class ReleaseInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReleaseInfoActivity target;

  private View finishView;
  /**
   * tView is stored on the activity as a plain View, so no cast is applied to it.
   */
  private View tViewView;
  private View submitView;

  @UiThread
  public ReleaseInfoActivity_ViewBinding(final ReleaseInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // castView checks the found view against ImageView and fails with the field name in the
    // message if the layout uses another type.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.t_view, "field 'tView' and method 'onViewClicked'");
    target.tView = view;
    tViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHintNum = Utils.findRequiredViewAsType(source, R.id.tv_hint_num, "field 'tvHintNum'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    ReleaseInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFinish = null;
    target.tView = null;
    target.tvSubmit = null;
    target.tvHintNum = null;
    target.etTitle = null;
    target.etContent = null;
    target.tvHint = null;

    // Listeners are detached before the references are dropped, so the views no longer reach the
    // activity through the anonymous listeners.
    finishView.setOnClickListener(null);
    finishView = null;
    tViewView.setOnClickListener(null);
    tViewView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
