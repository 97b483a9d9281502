/*
 * Wires EvaluateOrNoteActivity to its layout once the superclass binding has run. The constructor
 * looks up each required view in source, stores it in the activity's field and routes clicks on
 * five of them to onViewClicked. unbind clears the activity's fields, detaches the five listeners
 * and only then lets the superclass unbind. target doubles as the bound flag, so unbind can
 * succeed once.
 */
package com.callerix.ccr_organ.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_organ.R;

/**
 * ButterKnife注入
 *
 */
public class EvaluateOrNoteActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * This is non-null while bound; unbind nulls it, so a second unbind throws
   * IllegalStateException.
   */
  private EvaluateOrNoteActivity target;

  /**
   * These five clickable views are kept so that unbind can detach their listeners.
   */
  private View viewTView;
  private View viewZan;
  private View viewCai;
  private View viewSubmit;
  private View viewFinish;

  @UiThread
  public EvaluateOrNoteActivity_ViewBinding(final EvaluateOrNoteActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks the id, and the message text names the field
    // and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_zan, "field 'ivZan' and method 'onViewClicked'");
    // castView checks the found view's type before it is assigned to the ImageView field.
    target.ivZan = Utils.castView(view, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    viewZan = view;
    // All five listeners call the same onViewClicked, which tells them apart by view id. The
    // debouncing listener ignores a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cai, "field 'ivCai' and method 'onViewClicked'");
    target.ivCai = Utils.castView(view, R.id.iv_cai, "field 'ivCai'", ImageView.class);
    viewCai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are found and cast in one step.
    target.llPj = Utils.findRequiredViewAsType(source, R.id.ll_pj, "field 'llPj'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHintNum = Utils.findRequiredViewAsType(source, R.id.tv_hint_num, "field 'tvHintNum'", TextView.class);
    // t_view, the shade above the panel, closes the screen like iv_finish.
    view = Utils.findRequiredView(source, R.id.t_view, "field 'tView' and method 'onViewClicked'");
    target.tView = view;
    viewTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.tvCai = Utils.findRequiredViewAsType(source, R.id.tv_cai, "field 'tvCai'", TextView.class);
    // iv_finish has no field in the activity; viewFinish holds it only so that unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EvaluateOrNoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds any views after unbinding.
    target.ivZan = null;
    target.ivCai = null;
    target.llPj = null;
    target.etContent = null;
    target.tvSubmit = null;
    target.tvHintNum = null;
    target.tView = null;
    target.tvZan = null;
    target.tvCai = null;

    // Each listener is removed before its reference is dropped, because the listener keeps target
    // and would otherwise still call onViewClicked on the activity.
    viewTView.setOnClickListener(null);
    viewTView = null;
    viewZan.setOnClickListener(null);
    viewZan = null;
    viewCai.setOnClickListener(null);
    viewCai = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;

    // The superclass unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
