/*
 * Connects RegisteredAccountActivity to its layout. The constructor finds the four input fields
 * and the two text buttons by id, assigns them to the activity's fields, and sends clicks on send
 * code, register and the back icon to onViewClick. Every lookup is required, so a missing or
 * wrongly typed view fails as soon as binding starts. unbind clears the same fields and click
 * listeners, and it throws if called a second time.
 */
package com.callerix.ccr_organ.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_organ.R;

public class RegisteredAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisteredAccountActivity target;

  private View viewTvSendCode;

  private View viewTvRegistered;

  private View viewIvBack;

  @UiThread
  public RegisteredAccountActivity_ViewBinding(final RegisteredAccountActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The cast to EditText is checked, so a view of another type under this id fails here with the
    // field name in the message.
    target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'etUserPhone'", EditText.class);
    target.etUserCode = Utils.findRequiredViewAsType(source, R.id.et_user_code, "field 'etUserCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUserName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    viewTvSendCode = view;
    // Debounced so that a quick double tap on send code cannot run onViewClick twice before the
    // first call is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_registered, "field 'tvRegistered' and method 'onViewClick'");
    target.tvRegistered = Utils.castView(view, R.id.tv_registered, "field 'tvRegistered'", TextView.class);
    viewTvRegistered = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The back icon is wired only to the click method, so no activity field holds it; only this
    // binding keeps it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisteredAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserPhone = null;
    target.etUserCode = null;
    target.etPwd = null;
    target.etUserName = null;
    target.tvSendCode = null;
    target.tvRegistered = null;

    // Removing the listeners drops their references to the activity once the views are unbound.
    viewTvSendCode.setOnClickListener(null);
    viewTvSendCode = null;
    viewTvRegistered.setOnClickListener(null);
    viewTvRegistered = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    // The base binding is released last, after this class's own references are cleared.
    super.unbind();
  }
}
