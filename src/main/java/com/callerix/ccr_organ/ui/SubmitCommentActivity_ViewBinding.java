/*
 * Connects SubmitCommentActivity to its layout: five views are looked up and stored in the
 * activity's fields. The close icon and the submit text also get listeners that call
 * onViewClicked. The two clickable views are kept here so unbind can remove their listeners after
 * clearing every field it set.
 */
package com.callerix.ccr_organ.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_organ.R;

public class SubmitCommentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SubmitCommentActivity target;

  private View ivFinishView;

  private View tvSubmitView;

  @UiThread
  public SubmitCommentActivity_ViewBinding(final SubmitCommentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Looked up once as a plain View for the listener, then cast for the typed field; the
    // description text names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    // Fails if the view with this id is not an ImageView.
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The recycler view, text box and counter are bound without listeners; the activity attaches
    // its own handlers in initViewData.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // Debounced like the close icon, so taps on submit that arrive before the main thread has
    // handled the first are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHintNum = Utils.findRequiredViewAsType(source, R.id.tv_hint_num, "field 'tvHintNum'", TextView.class);
  }

  @Override
  public void unbind() {
    SubmitCommentActivity target = this.target;
    // A second unbind throws rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same five fields the constructor set, so the activity holds no views after
    // unbinding.
    target.ivFinish = null;
    target.recyclerView = null;
    target.etContent = null;
    target.tvSubmit = null;
    target.tvHintNum = null;

    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    // The base binding is released only after this class's fields and listeners are cleared.
    super.unbind();
  }
}
