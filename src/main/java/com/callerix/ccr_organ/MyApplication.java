/*
 * Holds the running Application in a static field so helpers elsewhere can reach a Context,
 * strings, colours and the cache directory without one being passed in. onCreate must run before
 * any of these statics are used, since they all dereference instance, and it also starts the
 * xUtils library whose HTTP client the download tasks use. The logged-in user is cached in a
 * static field, filled either by setLoginBean or lazily from the userbean preference;
 * getLoginUserId, checkLogin and getDbPrefix all derive from that cached user. The Downloader is
 * created lazily under the class lock, so one queue is shared by the whole process.
 */
package com.callerix.ccr_organ;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.callerix.ccr_organ.bean.JLoginBean;
import com.callerix.ccr_organ.bean.UserBean;
import com.callerix.ccr_organ.download.Downloader;
import com.callerix.ccr_organ.ui.LoginActivity;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.util.PreferenceHelper;

import java.io.File;

import org.xutils.x;

/**
 * 应用入口：初始化网络库，保存登录用户
 */
public class MyApplication extends Application {

    public static MyApplication instance;
    /**
     * Cached login user; null means it is not loaded yet, so getUserInfo will try the preference
     * again.
     */
    private static UserBean user;
    private static boolean fullScreen;
    private static Downloader downloader;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
    }

    public static Context getContext() {
        return instance;
    }

    public static String getResString(int resId) {
        return instance.getString(resId);
    }

    public static int getResColor(int resId) {
        return ContextCompat.getColor(instance, resId);
    }

    /**
     * 登录后保存用户；未登录时从偏好 userbean 恢复，都没有时返回空用户
     * （getUser/getUserId 与 Context 的隐藏方法同名，故用此名）
     */
    public static UserBean getUserInfo() {
        // Preferences are only read while the cache is null, so after a successful restore later
        // calls skip the lookup; an empty preference leaves it null and the read is retried on the
        // next call.
        if (user == null) {
            String json = PreferenceHelper.getInstance().get("userbean", "");
            user = TextUtils.isEmpty(json) ? null : JsonUtil.getGson().fromJson(json, UserBean.class);
        }
        // Callers never get null. With no user, a new empty UserBean is returned and not stored,
        // so each call without a login builds a fresh one.
        return user == null ? new UserBean() : user;
    }

    public static String getLoginUserId() {
        String userId = getUserInfo().user_id;
        // Turns a missing id into an empty string so checkLogin and getDbPrefix can test or
        // concatenate it without a null check.
        return userId == null ? "" : userId;
    }

    public static void setLoginBean(JLoginBean loginBean) {
        // Only the in-memory user is replaced here; the userbean preference read by getUserInfo is
        // not written by this method.
        user = loginBean.user;
    }

    /**
     * 未登录时回到登录页
     */
    public static void checkLogin() {
        if (TextUtils.isEmpty(getLoginUserId())) {
            Intent intent = new Intent(instance, LoginActivity.class);
            // NEW_TASK is needed because the start comes from the application context, not an
            // Activity; CLEAR_TASK drops the existing back stack so Back cannot return to the
            // logged-in screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            instance.startActivity(intent);
        }
    }

    /** 每个用户一个本地数据库 */
    public static String getDbPrefix() {
        // Example: user id 42 gives user_42. With no login it gives user_, so every logged-out
        // session gets that same name.
        return "user_" + getLoginUserId();
    }

    /** 签名密钥不在代码中 */
    public static String getSignKey() {
        return "";
    }

    /** 设备类型 1:Android */
    public static int getDeviceType() {
        return 1;
    }

    public static String getPhoneSystem() {
        return "android";
    }

    /** 课件下载，第一次取得时接着下载上次没下完的 */
    public static synchronized Downloader getDownloader() {
        // The first call runs the Downloader constructor, which resumes unfinished downloads;
        // later calls return the same instance.
        if (downloader == null) downloader = new Downloader();
        return downloader;
    }

    public static File getAppCacheDir() {
        return instance.getCacheDir();
    }

    public static boolean isFullScreen() {
        return fullScreen;
    }

    public static void setFullScreen(boolean full) {
        fullScreen = full;
    }
}
