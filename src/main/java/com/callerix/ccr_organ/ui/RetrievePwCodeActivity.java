/*
 * Runs the password-reset flow. The send-code tap validates the phone, starts a resend countdown
 * and posts request 4097; the submit tap posts request 4098 with the phone, code and new password.
 * Both requests report back to this activity, and only a 4098 success closes the screen, so a
 * successful code send leaves the form open. An error from either request is shown as a toast.
 */
package com.callerix.ccr_organ.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.util.ApiConfig;
import com.callerix.ccr_organ.util.SendCodeTimer;
import com.callerix.ccr_organ.util.ToastUtil;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult;
import com.callerix.ccr_organ.util.net.RequestFactory;

/**
 * 忘记密码：手机号 + 短信验证码 + 新密码。4097 发送验证码，4098 重置密码
 */
public class RetrievePwCodeActivity extends BaseActivity {

    @BindView(R.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R.id.et_user_code)
    EditText etUserCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;

    /**
     * Created anew on each send and kept only so onDestroy can cancel the countdown in flight.
     */
    SendCodeTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_retrieve_pw_code;
    }

    @Override
    public void initViewData() {
        tvTitleBar.setText(R.string.title_retrieve_pw);
    }

    @OnClick({R.id.iv_back, R.id.tv_send_code, R.id.tv_submit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send_code:
                // The tap is ignored unless the button shows the send-code label, which the finish
                // listener restores. While that label is replaced, no new code can be requested.
                if (tvSendCode.getText().toString().equals(getString(R.string.set_send_code))) {
                    if (ApiConfig.isValidPhone(etUserPhone.getText().toString())) {
                        sendSmsCode();
                    } else {
                        ToastUtil.show(getString(R.string.error_phone));
                    }
                }
                break;
            case R.id.tv_submit:
                String phone = etUserPhone.getText().toString();
                String code = etUserCode.getText().toString();
                String password = etPwd.getText().toString();
                // All three fields must be non-empty before the reset request is sent.
                if (ApiConfig.isAnyEmpty(phone, code, password)) {
                    ToastUtil.show(getString(R.string.hint_content_no_empty));
                } else {
                    HttpClient.getInstance().post(4098, RequestFactory.resetPasswordParams(interfacesBean.password_getback, phone, code, password), this);
                }
                break;
        }
    }

    void sendSmsCode() {
        // The countdown starts before the request is posted and is not stopped if the request
        // fails, because onNetError only shows a toast.
        countDownTimer = new SendCodeTimer(tvSendCode, getResources().getString(R.string.set_new_send_code), 60, 1);
        countDownTimer.setOnFinishListener(new SendCodeTimer.OnFinishListener() {
            @Override
            public void onFinish() {
                tvSendCode.setText(R.string.set_send_code);
            }
        });
        countDownTimer.start();
        HttpClient.getInstance().post(4097, RequestFactory.createMobileOnlyParams(interfacesBean.get_sms, etUserPhone.getText().toString()), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps the finish listener from writing to tvSendCode after the screen is
        // gone. The null check covers screens where no code was ever sent.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    public void onNetSuccess(NetResult.SuccessResult result) {
        super.onNetSuccess(result);
        // Success of request 4097 needs no handling here beyond the base class.
        if (result.requestCode == 4098) {
            // 重置成功后回到登录页
            ToastUtil.show(result.message);
            finish();
        }
    }

    @Override
    public void onNetError(NetResult.ErrorResult error) {
        super.onNetError(error);
        ToastUtil.show(error.message);
    }
}
