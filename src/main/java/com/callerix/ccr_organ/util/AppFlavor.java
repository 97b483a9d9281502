/*
 * Reports a fixed channel name, and reads this app's own version code and name from the package
 * manager. Both version getters fall back to 0 or an empty string when the package lookup fails.
 */
package com.callerix.ccr_organ.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 渠道与版本信息
 */
public class AppFlavor {

    public static String getFlavor() {
        return "ccr_organ";
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 asks only for basic package data, which is enough for the version fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
