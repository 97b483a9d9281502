/*
 * Registers a new account from a phone number, an SMS code, a user name and a password. The
 * activity watches all four fields and keeps the register button disabled and faded until each one
 * holds text. Tapping send code checks the phone, starts a countdown on the send button and posts
 * request 4097. Tapping register re-reads and checks the fields, then posts request 4098.
 * onNetSuccess tells the two replies apart by code, and a successful registration opens the login
 * screen and closes this one.
 */
package com.callerix.ccr_organ.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.BaseBean;
import com.callerix.ccr_organ.bean.JSMSBean;
import com.callerix.ccr_organ.util.ApiConfig;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.util.SendCodeTimer;
import com.callerix.ccr_organ.util.ToastUtil;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult;
import com.callerix.ccr_organ.util.net.RequestFactory;

public class RegisteredAccountActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R.id.et_user_code)
    EditText etUserCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_username)
    EditText etUserName;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_registered)
    TextView tvRegistered;

    /**
     * Last values read from the four fields; validateInput refreshes them right before the
     * registration request uses them.
     */
    private String phone = "";
    private String code = "";
    private String username = "";
    private String password = "";

    /**
     * Countdown for the send button, created again on each send and cancelled in onDestroy.
     */
    SendCodeTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_registered_account;
    }

    @Override
    public void initViewData() {
        tvTitleBar.setText(R.string.login_registered_account);
        tvRegistered.setClickable(false);
        // Alpha 51 of 255 shows the button at about 20 percent opacity while it is disabled.
        tvRegistered.getBackground().setAlpha(51);
        etUserPhone.addTextChangedListener(this);
        etUserCode.addTextChangedListener(this);
        etUserName.addTextChangedListener(this);
        etPwd.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Every edit first disables the button, and afterTextChanged turns it back on only if all
        // four fields are still filled, so clearing any field leaves it off.
        tvRegistered.setClickable(false);
        tvRegistered.getBackground().setAlpha(51);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        phone = etUserPhone.getText().toString();
        code = etUserCode.getText().toString();
        username = etUserName.getText().toString();
        password = etPwd.getText().toString();
        // Only emptiness is checked here; the phone format is checked only when sending the code.
        if (!phone.equals("") && !code.equals("") && !username.equals("") && !password.equals("")) {
            tvRegistered.setClickable(true);
            tvRegistered.getBackground().setAlpha(255);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_send_code, R.id.tv_registered})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send_code:
                // Taps count only while the button shows the set_send_code text, which onFinish
                // puts back when the countdown ends.
                if (tvSendCode.getText().toString().equals(getString(R.string.set_send_code))) {
                    if (ApiConfig.isValidPhone(etUserPhone.getText().toString())) {
                        sendSmsCode();
                    } else {
                        ToastUtil.show(getString(R.string.error_phone));
                    }
                }
                break;
            case R.id.tv_registered:
                // The request uses the phone, code, username and password values that
                // validateInput has just refreshed.
                if (validateInput()) {
                    HttpClient.getInstance().post(4098, RequestFactory.registerParams(interfacesBean.register, phone, code, username, password), this);
                }
                break;
        }
    }

    /**
     * 发送验证码
     */
    void sendSmsCode() {
        //发送验证码操作
        countDownTimer = new SendCodeTimer(tvSendCode, getResources().getString(R.string.set_new_send_code), 60, 1);
        // A new timer replaces any earlier one; its finish listener restores the send text so the
        // next tap is accepted again.
        countDownTimer.setOnFinishListener(new SendCodeTimer.OnFinishListener() {
            @Override
            public void onFinish() {
                tvSendCode.setText(R.string.set_send_code);
            }
        });
        // The countdown starts before the request is sent, so it keeps running even if the SMS
        // request fails.
        countDownTimer.start();
        HttpClient.getInstance().post(4097, RequestFactory.createMobileOnlyParams(interfacesBean.register_sms, etUserPhone.getText().toString()), this);
    }


    // 销毁时取消计时器
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer from updating the button after the screen is gone; the timer
        // is null if no code was ever sent.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    /**
     * 提交注册验证
     */
    boolean validateInput() {
        this.phone = etUserPhone.getText().toString();
        this.code = etUserCode.getText().toString();
        this.username = etUserName.getText().toString();
        this.password = etPwd.getText().toString();
        // Any empty field stops submission with a toast and returns false.
        if (ApiConfig.isAnyEmpty(this.phone, this.code, this.username, this.password)) {
            ToastUtil.show(getString(R.string.hint_content_no_empty));
            return false;
        }
        return true;
    }

    @Override
    public void onNetSuccess(NetResult.SuccessResult result) {
        super.onNetSuccess(result);
        if (result.requestCode == 4097) {
            JSMSBean smsBean = JsonUtil.getGson().fromJson(result.data, JSMSBean.class);
            // The SMS reply message is shown only when status is 1; other statuses show nothing.
            if (smsBean.status == 1) {
                ToastUtil.show(smsBean.message);
            }
        } else {
            // Any request code other than 4097 is treated as the registration reply.
            BaseBean base = JsonUtil.getGson().fromJson(result.data, BaseBean.class);
            if (base.status == 1) {
                ToastUtil.show(base.message);
                startActivity(new Intent(this, LoginActivity.class));
                // After a successful registration the user goes to login and this screen is
                // closed; RESULT_OK also closes the login screen that opened it.
                setResult(RESULT_OK);
                finish();
            }
        }
    }


    @Override
    public void onNetError(NetResult.ErrorResult result) {
        super.onNetError(result);
        // Failures of both requests only show the error message, and a running countdown continues
        // after a failed send.
        ToastUtil.show(result.message);
    }
}
