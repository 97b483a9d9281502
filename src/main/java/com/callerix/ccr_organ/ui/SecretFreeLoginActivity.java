/*
 * Logs the user in without a password form, using the launching Intent's "data" extra and a stored
 * client id. If ApiConfig has no login entry, it first fetches an interface description, stores it
 * under "interfaceJson" and tries the login again. A login reply either stores the user's details
 * and opens the next screen, or sends the user to LoginActivity with a message. Request codes 4098
 * and 4099 keep the login reply and the interface reply apart.
 */
package com.callerix.ccr_organ.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.JLoginBean;
import com.callerix.ccr_organ.util.ApiConfig;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.util.LogUtil;
import com.callerix.ccr_organ.util.ToastUtil;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult;
import com.callerix.ccr_organ.util.net.RequestFactory;

public class SecretFreeLoginActivity extends BaseActivity {
    private String loginData="";
    @Override
    public int getLayoutId() {
        return R.layout.activity_secret_free_login;
    }

    @Override
    public void initViewData() {
        loginData = getIntent().getStringExtra("data");
        // The loading dialog stays up until a login reply dismisses it, or until an error path
        // finishes the screen.
        getLoadingCustom().show(getString(R.string.hint_login_in));
        requestLogin();
    }

   void requestLogin(){
       if(ApiConfig.getInstance().login!=null){
           // The token saved by a previous successful login. It is empty if none has been saved.
           String clientId = sharedPreUtil.get("client_id", "");
           HttpClient.getInstance().post(4098, RequestFactory.createTokenLoginParams(ApiConfig.getInstance().login_app, loginData, clientId), this);
       }else{
           // The reply to this request, under code 4099, calls requestLogin again.
           HttpClient.getInstance().get(4099, RequestFactory.createUriRequest("https://www.portal.example/mobile/interface.json"), this);
       }

    }

    @Override
    public void onNetSuccess(NetResult.SuccessResult result) {
        super.onNetSuccess(result);
        switch (result.requestCode){
            case 4097:
            case 4099:
                // An empty reply is not stored, but a 4099 reply still retries the login.
                if(!TextUtils.isEmpty(result.data)){
                    sharedPreUtil.put("interfaceJson",result.data);
                }
                if(result.requestCode==4099) {
                    requestLogin();
                }
                break;
            case 4098:
                dismWaitingDialog();
                LogUtil.log(result.data);
                JLoginBean jLoginBean = JsonUtil.getGson().fromJson(result.data, JLoginBean.class);
                // Only status 1 continues. Any other status returns to the login screen with the
                // reply's message.
                if (jLoginBean.status == 1) {
                    sharedPreUtil.put("key_system_type", jLoginBean.user.system_type);

                    if (jLoginBean.user.user_status == 1) {
                        MyApplication.setLoginBean(jLoginBean);
                        //记录登录标记
                        sharedPreUtil.put("client_id", jLoginBean.user.token);
                        sharedPreUtil.put("isREdition", jLoginBean.user.is_standard_version);
                        sharedPreUtil.put("course_property", jLoginBean.user.course_property);
                        //login bean
                        sharedPreUtil.put("userbean", JsonUtil.getGson().toJson(jLoginBean.user));
                        // Routing order: a required password change comes first, then interest
                        // selection when interest is 0, and otherwise the main screen. The login
                        // screen is finished after any of the three.
                        if (jLoginBean.user.need_update_password==1) {
                            startActivity(new Intent(this, ModifyPwActivity.class));
                            } else {
                                if (jLoginBean.user.interest == 0) {//需要文章感兴趣选择
                                    startActivity(new Intent(this, LearnInterestActivity.class));
                                } else {
                                    startActivity(new Intent(this, MainActivity.class));
                                }
                            }
                            finish();
                    } else {
                        toLogin(jLoginBean.user.message);
                    }
                } else {
                    toLogin(jLoginBean.message);
                }
                break;
        }
    }

    @Override
    public void onNetError(NetResult.ErrorResult error) {
        super.onNetError(error);
        // A failed interface fetch shows a generic login prompt, while a failed login shows the
        // error's own message.
        if(error.requestCode==4099){
            toLogin(getString(R.string.prompt_login));
        }else {
            toLogin(error.message);
        }
    }

    /**
     * Shows the message, opens the password login screen and finishes this one.
     */
    void toLogin(String msg){
        ToastUtil.show(msg);
        startActivity(new Intent(this,LoginActivity.class));
        finish();
    }
}
