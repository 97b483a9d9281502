/*
 * Runs the login screen for three kinds of entry. A view intent whose URI has a non-empty "param"
 * value, or an intent with extra "code" equal to 1001, starts an automatic token login from that
 * value. Otherwise the user fills a form, either with account and password or with phone and SMS
 * code. initViewData picks the path, loginWithLinkParam delays doLogin on a Timer, and doLogin
 * either posts request 4098 or first fetches the interface JSON as 4099 and calls itself again
 * once that reply arrives. onNetSuccess stores the returned user in preferences and MyApplication,
 * then opens the next screen. The flags fromLink, passwordLogin and systemType are shared by the
 * handlers and decide what each one does.
 */
package com.callerix.ccr_organ.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.JLoginBean;
import com.callerix.ccr_organ.util.AppFlavor;
import com.callerix.ccr_organ.util.SendCodeTimer;
import com.callerix.ccr_organ.util.ApiConfig;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.util.PreferenceHelper;
import com.callerix.ccr_organ.util.ToastUtil;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult;
import com.callerix.ccr_organ.util.net.RequestFactory;

import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.login_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_copyright_information)
    TextView tvCopyrightInformation;
    @BindView(R.id.tv_passwd)
    TextView tvPasswd;

    @BindView(R.id.tv_system_type)
    TextView tvSystemType;

    @BindView(R.id.tv_send_code)
    TextView tvSendCode;

    @BindView(R.id.tv_sms_pw)
    TextView tvSMSpw;

    @BindView(R.id.layout_et)
    ConstraintLayout layout_et;
    @BindView(R.id.tv)
    TextView tv;
    /**
     * Filled by validateInput from the two edit texts; onNetSuccess reads username again to
     * remember the account after a password login.
     */
    String username;
    String password;
    /**
     * Countdown for the send-code label, created anew on each accepted tap in startSendCode and
     * cancelled in onDestroy.
     */
    SendCodeTimer sendCodeTimer;
    /**
     * One-shot delay before an automatic link login; cancelled in onDestroy so it cannot fire
     * after the screen is gone.
     */
    Timer loginTimer;
    // 2: 全国人大代表和地方人大负责同志, 3: 全国人大机关干部
    int systemType = 3;

    /**
     * True while a link-driven login is pending. doLogin then sends linkParam instead of typed
     * credentials, and showError resets it so the next attempt uses the form.
     */
    private boolean fromLink = false;
    /**
     * Token taken from the URI query "param" or from the "data" extra; sent as-is by doLogin when
     * fromLink is set.
     */
    private String linkParam = "";
    /**
     * True for account/password mode, false for phone/SMS mode. It selects the hints, the input
     * type, the validation messages and whether saved credentials are restored.
     */
    private boolean passwordLogin = true;

    @Override
    public int getLayoutId() {
        // The two pad flavors get the horizontal layout; every other flavor uses the portrait one.
        if (AppFlavor.getFlavor().equals("ccr_organ_pad") || AppFlavor.getFlavor().equals("ccr_organ_pad_no_upload"))
            return R.layout.activity_login_horizontal;
        else
            return R.layout.activity_login;

    }

    @Override
    public void initViewData() {
        Intent intent = getIntent();
        Uri uri = null;
        // The URI is read only for ACTION_VIEW intents, so an intent with any other action falls
        // through to the extras check below.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            uri = intent.getData();
        }
        if (intent != null && uri != null) {
            linkParam = uri.getQueryParameter("param");
            // A link without a usable param shows the form and prefetches the interface JSON as
            // 4097, whose reply is only cached.
            if (ApiConfig.isEmpty(linkParam)) {
                layout_et.setVisibility(View.VISIBLE);
                HttpClient.getInstance().get(4097, RequestFactory.createUriRequest("https://www.portal.example/mobile/tiger2017_bjrd.json"), this);
            } else loginWithLinkParam();
        } else {
            // An intent with extra "code" 1001 carries the login token in its "data" extra.
            if (intent != null && intent.getIntExtra("code", 0) == 1001) {
                linkParam = getIntent().getStringExtra("data");
                loginWithLinkParam();
            } else {
                layout_et.setVisibility(View.VISIBLE);
                HttpClient.getInstance().get(4097, RequestFactory.createUriRequest("https://www.portal.example/mobile/tiger2017_bjrd.json"), this);
            }
        }
    }

    void loginWithLinkParam() {
        fromLink = true;
        // Hides the form and shows the waiting dialog. doLogin then runs on the Timer's own thread
        // after 1000 ms.
        layout_et.setVisibility(View.GONE);
        getLoadingCustom().setMessage(getString(R.string.hint_login_in));
        showWaitingDialog();
        loginTimer = new Timer();
        loginTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                doLogin();
            }
        }, 1000);
    }

    @Override
    protected void onStart() {
        super.onStart();


        tvCopyrightInformation.setVisibility(AppFlavor.getFlavor().equals("dyykt_phone") ? View.VISIBLE : View.GONE);
        // sharedPreUtil is assigned here, before resetSmsLogin and restoreSavedAccount read from
        // it.
        sharedPreUtil = PreferenceHelper.getInstance();

        // Every onStart returns to password mode and system type 3 and re-fills the saved account,
        // so mode changes made before leaving the screen are not kept.
        resetSmsLogin();
        restoreSavedAccount();

        systemType = 3;
        tvPasswd.setVisibility(View.GONE);
        tvSystemType.setText("切换为 全国人大代表和\n地方人大负责同志登录");
        tvSMSpw.setText("我要用 手机验证码登录");
        sharedPreUtil.put("key_system_type", systemType);
        // With systemType just set to 3, tvSMSpw always ends up GONE here. The SMS link only
        // appears after toForgetSystemType switches the type to 2.
        tvSystemType.setVisibility(AppFlavor.getFlavor().equals("ccr_organ_bj") ? View.GONE : View.VISIBLE);
        tvSMSpw.setVisibility(AppFlavor.getFlavor().equals("ccr_organ_bj") ? View.GONE : systemType == 3 ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets the dialog text and calls doLogin, which validates the typed fields before sending
     * anything.
     */
    public void toLogin(View view) {
        getLoadingCustom().setMessage(getString(R.string.hint_login_in));
        doLogin();
    }

    /**
     * Started with request code 0, so onActivityResult closes this screen when the started screen
     * returns RESULT_OK.
     */
    public void toForgetPassword(View view) {
        startActivityForResult(new Intent(this, RetrievePwCodeActivity.class), 0);
    }

    /**
     * Toggles systemType between 2 and 3 and saves it under key_system_type, which MainActivity
     * reads to choose its tabs. Switching to 3 also forces password mode, because the SMS link is
     * shown only for type 2.
     */
    public void toForgetSystemType(View view) {
        if (systemType == 2) {
            //切换为 全国人大机关干部登录
            tvPasswd.setVisibility(View.GONE);
            systemType = 3;
            tvSystemType.setText("切换为 全国人大代表和\n地方人大负责同志登录");
            tvSMSpw.setVisibility(View.GONE);
            resetSmsLogin();
        } else {
            //切换为 全国人大代表和\n地方人大负责同志登录
            if (passwordLogin) tvPasswd.setVisibility(View.VISIBLE);
            systemType = 2;
            tvSystemType.setText("切换为 全国人大机关干部登录");
            tvSMSpw.setVisibility(View.VISIBLE);
        }

        sharedPreUtil.put("key_system_type", systemType);

    }

    /**
     * Toggles between password and SMS mode. Entering SMS mode shows the send-code label and a
     * plain-text code field, and restoreSavedAccount then empties both fields. Returning to
     * password mode shows tvPasswd again only for type 2.
     */
    public void toSmsPw(View view) {
        tvPasswd.setVisibility(View.GONE);
        if (passwordLogin) {
            passwordLogin = false;
            tvSendCode.setVisibility(View.VISIBLE);
            tvSMSpw.setText("我要用 账号密码登录");
            etUsername.setHint("手机号");
            etPassword.setHint("验证码");
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT);
            restoreSavedAccount();
        } else {
            resetSmsLogin();
            restoreSavedAccount();
            if (systemType == 2) tvPasswd.setVisibility(View.VISIBLE);
        }
    }

    void resetSmsLogin() {
        passwordLogin = true;
        tvSendCode.setVisibility(View.GONE);
        tvSMSpw.setText("我要用 手机验证码登录");
        etUsername.setHint("账号");
        etPassword.setHint("密码");
        // Combining the two flags masks the typed password; SMS mode uses plain TYPE_CLASS_TEXT.
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    void restoreSavedAccount() {
        // In SMS mode both fields are cleared instead of being filled from the saved account.
        etUsername.setText(passwordLogin ? sharedPreUtil.get("user_username", "") : "");
        etPassword.setText(passwordLogin ? sharedPreUtil.get("user_password", "") : "");
    }

    public void toRegisteredAccount(View view) {

        startActivityForResult(new Intent(this, RegisteredAccountActivity.class), 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every screen started from here uses request code 0, so any RESULT_OK from them finishes
        // the login screen.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Link logins send linkParam to login_app. Typed logins send the credentials to login. If the
     * needed endpoint is null, the interface JSON is fetched as 4099, and its success handler
     * calls doLogin again.
     */
    void doLogin() {
        if (fromLink) {
            if (ApiConfig.getInstance().login_app != null)
                HttpClient.getInstance().post(4098,
                        RequestFactory.createTokenLoginParams(ApiConfig.getInstance().login_app,
                                linkParam, ""),
                        this);
            else
                HttpClient.getInstance().get(4099,
                        RequestFactory.createUriRequest("https://www.portal.example/mobile/tiger2017_bjrd.json"), this);
        } else {
            // An empty field shows a toast and stops here, without any request.
            if (!validateInput()) return;
            if (ApiConfig.getInstance().login != null) {
                // The token saved as client_id by an earlier successful login (see onNetSuccess)
                // goes along with the credentials; it is "" before the first login.
                String clientId = sharedPreUtil.get("client_id", "");
                HttpClient.getInstance().post(4098,
                        RequestFactory.createLoginParams(ApiConfig.getInstance().login,
                                username, password, clientId),
                        this);
            } else {
                HttpClient.getInstance().get(4099,
                        RequestFactory.createUriRequest("https://www.portal.example/mobile/tiger2017_bjrd.json"), this);
            }
        }

    }

    /**
     * Copies both fields, then checks the username first. For example, if both are empty in SMS
     * mode, only the phone-number toast appears.
     */
    boolean validateInput() {
        username = etUsername.getText().toString();
        password = etPassword.getText().toString();
        if (ApiConfig.isEmpty(username)) {
            ToastUtil.show(passwordLogin ? "请输入账号" : "请输入手机号");
            return false;
        } else if (ApiConfig.isEmpty(password)) {
            ToastUtil.show(passwordLogin ? "请输入密码" : "请输入验证码");
            return false;
        }
        return true;
    }

    @Override
    public void onNetSuccess(NetResult.SuccessResult result) {
        super.onNetSuccess(result);
        dismWaitingDialog();
        switch (result.requestCode) {
            case 4097:
            case 4099: {

                // Both 4097 and 4099 cache a non-empty reply under interfaceJson. Only 4099, sent
                // by doLogin, goes on to retry the login.
                if (!TextUtils.isEmpty(result.data))
                    sharedPreUtil.put("interfaceJson", result.data);
                if (result.requestCode == 4099)
                    doLogin();
                break;
            }
            case 4098: {
                dismWaitingDialog();
                JLoginBean loginBean = JsonUtil.getGson().fromJson(result.data, JLoginBean.class);
                // Only status 1 counts as success; any other status shows the top-level message
                // and brings back the form.
                if (loginBean.status == 1) {
                    // A link login takes its system type from the server. A typed password login
                    // saves the username and clears the saved password. An SMS login saves
                    // neither.
                    if (fromLink)
                        sharedPreUtil.put("key_system_type", loginBean.user.system_type);
                    else if (passwordLogin) {
                        sharedPreUtil.put("user_username", username);
                        sharedPreUtil.put("user_password", "");
                    }
                    // The account must also have user_status 1; otherwise user.message is shown.
                    if (loginBean.user.user_status == 1) {
                        MyApplication.setLoginBean(loginBean);
                        // The token saved here is read back as client_id by the next typed
                        // doLogin.
                        sharedPreUtil.put("client_id", loginBean.user.token);
                        sharedPreUtil.put("isREdition", loginBean.user.is_standard_version);
                        sharedPreUtil.put("course_property", loginBean.user.course_property);
                        sharedPreUtil.put("userbean", JsonUtil.getGson().toJson(loginBean.user));
                        // Routing order: a required password change comes first, then interest
                        // selection when interest is 0, otherwise the main screen. Each is started
                        // with code 0 before this screen finishes.
                        if (loginBean.user.need_update_password == 1)
                            startActivityForResult(new Intent(this, ModifyPwActivity.class), 0);
                        else if (loginBean.user.interest == 0)
                            startActivityForResult(new Intent(this, LearnInterestActivity.class), 0);
                        else startActivityForResult(new Intent(this, MainActivity.class), 0);
                        finish();
                    } else showError(loginBean.user.message);
                } else showError(loginBean.message);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onNetError(NetResult.ErrorResult error) {
        super.onNetError(error);
        dismWaitingDialog();
        // A failed 4099 fetch shows the generic prompt_login text; any other failure shows the
        // message from the error.
        if (error.requestCode == 4099) showError(getString(R.string.prompt_login));
        else showError(error.message);
    }

    /**
     * Clears fromLink and shows the form, so after a failed link login the user can still sign in
     * by typing.
     */
    void showError(String err) {
        ToastUtil.show(err);
        fromLink = false;
        layout_et.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_send_code, R.id.tv_yszc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                // A tap acts only while the label equals set_send_code; the finish listener
                // restores that text when the countdown ends.
                if (tvSendCode.getText().toString().equals(getString(R.string.set_send_code))) {
                    // Nothing is sent unless ApiConfig accepts the text as a phone number;
                    // otherwise error_phone is shown.
                    if (ApiConfig.isValidPhone(etUsername.getText().toString()))
                        startSendCode();
                    else ToastUtil.show(getString(R.string.error_phone));
                }
                break;
            case R.id.tv_yszc:
                Intent webIntent = new Intent(this, BaseWebActivity.class);
                // The privacy page opens in BaseWebActivity, which receives the page address and
                // its title as extras.
                webIntent.putExtra("url", "https://cdn.portal.example/webtc/URL.html");
                webIntent.putExtra("title", "隐私政策");
                startActivity(webIntent);
                break;
        }
    }

    void startSendCode() {
        // The countdown starts before request 4100 is posted. No case in onNetSuccess handles
        // 4100, so only a failure reaches the user, through onNetError.
        sendCodeTimer = new SendCodeTimer(tvSendCode, getResources().getString(R.string.set_new_send_code), 60, 1);
        sendCodeTimer.setOnFinishListener(new SendCodeTimer.OnFinishListener() {
            @Override
            public void onFinish() {
                tvSendCode.setText(getString(R.string.set_send_code));
            }
        });
        sendCodeTimer.start();
        HttpClient.getInstance().post(4100, RequestFactory.createMobileOnlyParams(ApiConfig.getInstance().get_sms, etUsername.getText().toString()), LoginActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled, so neither can run doLogin or update views after destruction.
        if (sendCodeTimer != null) sendCodeTimer.cancel();
        if (loginTimer != null) loginTimer.cancel();
    }
}
