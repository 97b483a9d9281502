/*
 * Wraps one private SharedPreferences file behind a lazily created singleton built from the
 * application context. get picks the typed getter from the runtime type of the default value, and
 * put picks the typed setter from the value. The two named getters read the download definition
 * and the mobile-network play setting with fixed defaults.
 */
package com.callerix.ccr_organ.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.callerix.ccr_organ.MyApplication;

/**
 * 偏好存储
 */
public class PreferenceHelper {

    private static PreferenceHelper instance;
    private final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        preferences = context.getSharedPreferences("ccr_organ", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceHelper getInstance() {
        if (instance == null) instance = new PreferenceHelper(MyApplication.getContext());
        return instance;
    }

    /** 按默认值的类型读取 */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defValue) {
        Object value;
        // Integer and Boolean defaults read native values, and anything else, including a null
        // default, reads a string. If the stored type differs from the requested one,
        // SharedPreferences throws ClassCastException.
        if (defValue instanceof Integer) value = preferences.getInt(key, (Integer) defValue);
        else if (defValue instanceof Boolean) value = preferences.getBoolean(key, (Boolean) defValue);
        else value = preferences.getString(key, (String) defValue);
        return (T) value;
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else editor.putString(key, value == null ? null : value.toString());
        // apply writes to disk in the background, but later reads in this process already see the
        // new value.
        editor.apply();
    }

    /** 下载清晰度 1流畅 2标清 3高清 */
    public int getDefinition() {
        return get("definition_download", 2);
    }

    /** 是否允许使用移动网络播放 */
    public boolean isMobileNetworkAllowed() {
        return get("mobile_play", false);
    }
}
