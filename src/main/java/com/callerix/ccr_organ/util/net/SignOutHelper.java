/*
 * Signs out by clearing the saved password and user, resetting the in-memory login to an empty
 * bean, letting the application check the login, and then closing the given activity.
 */
package com.callerix.ccr_organ.util.net;

import android.app.Activity;

import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.bean.JLoginBean;
import com.callerix.ccr_organ.util.PreferenceHelper;

/**
 * 退出登录：清除保存的密码和用户，回到登录页（接口表中没有退出接口）
 */
public class SignOutHelper {

    private final Activity activity;

    public SignOutHelper(Activity activity) {
        this.activity = activity;
    }

    public void signOut() {
        PreferenceHelper preferences = PreferenceHelper.getInstance();
        preferences.put("user_password", "");
        preferences.put("userbean", "");
        // The in-memory login is reset before checkLogin runs, so that check sees no signed-in
        // user.
        MyApplication.setLoginBean(new JLoginBean());
        MyApplication.checkLogin();
        activity.finish();
    }
}
