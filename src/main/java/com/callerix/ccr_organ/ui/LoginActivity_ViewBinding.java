/*
 * ButterKnife binding for LoginActivity. The constructor looks up each bound view in the inflated
 * source, assigns it to the activity's package-private fields, and wires tv_send_code and tv_yszc
 * to onViewClicked through debouncing listeners. unbind undoes all of this and may run only once.
 */
package com.callerix.ccr_organ.ui;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_organ.R;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Kept so unbind can clear the activity's fields; null means the bindings are already cleared.
     */
    private LoginActivity target;

    /**
     * Both click views are kept only so unbind can detach their listeners.
     */
    private View sendCodeView;
    private View yszcView;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has another type; the quoted text
        // only names the field in that error.
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.login_logo, "field 'ivLogo'", ImageView.class);
        target.tvCopyrightInformation = Utils.findRequiredViewAsType(source, R.id.tv_copyright_information, "field 'tvCopyrightInformation'", TextView.class);
        target.tvPasswd = Utils.findRequiredViewAsType(source, R.id.tv_passwd, "field 'tvPasswd'", TextView.class);
        target.tvSystemType = Utils.findRequiredViewAsType(source, R.id.tv_system_type, "field 'tvSystemType'", TextView.class);
        target.tvSMSpw = Utils.findRequiredViewAsType(source, R.id.tv_sms_pw, "field 'tvSMSpw'", TextView.class);
        target.layout_et = Utils.findRequiredViewAsType(source, R.id.layout_et, "field 'layout_et'", ConstraintLayout.class);

        // tv_send_code is both a bound field and a click target, so it is looked up once and then
        // cast.
        View view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        sendCodeView = view;
        // The debouncing listener suppresses repeat clicks that arrive in quick succession before
        // forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);

        // tv_yszc has no field of its own; it only forwards clicks.
        view = Utils.findRequiredView(source, R.id.tv_yszc, "method 'onViewClicked'");
        yszcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second call throws instead of clearing bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etUsername = null;
        target.etPassword = null;
        target.ivLogo = null;
        target.tvCopyrightInformation = null;
        target.tvPasswd = null;
        target.tvSystemType = null;
        target.tvSMSpw = null;
        target.layout_et = null;
        target.tvSendCode = null;
        target.tv = null;

        // Listeners are removed before their views are released, so the views no longer refer back
        // to the activity.
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        yszcView.setOnClickListener(null);
        yszcView = null;
        super.unbind();
    }
}
