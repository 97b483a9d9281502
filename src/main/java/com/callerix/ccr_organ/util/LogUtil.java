/*
 * Sends debug logs under one app tag. The request form puts the caller's class name and request
 * code before the message. The tagged form adds its tag to the app tag and puts each line below
 * the caller's class name.
 */
package com.callerix.ccr_organ.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "ccr_organ";

    public static void log(String msg) {
        // String.valueOf turns a null message into the text "null" instead of handing null to Log.
        Log.d(TAG, String.valueOf(msg));
    }

    /** 按调用者记录请求 */
    public static void logRequest(Object caller, int requestCode, String msg) {
        Log.d(TAG, caller.getClass().getSimpleName() + " [" + requestCode + "] " + msg);
    }

    public static void logWithTag(String tag, Object caller, String... lines) {
        StringBuilder sb = new StringBuilder(caller.getClass().getSimpleName());
        for (String line : lines) sb.append('\n').append(line);
        Log.d(TAG + "-" + tag, sb.toString());
    }
}
