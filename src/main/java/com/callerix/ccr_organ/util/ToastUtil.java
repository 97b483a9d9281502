/*
 * Shows a toast from any thread, using the application context, and ignores null or empty
 * messages. Off the main thread, the toast is posted to the main looper instead of being made
 * directly.
 */
package com.callerix.ccr_organ.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.callerix.ccr_organ.MyApplication;

public class ToastUtil {

    public static void show(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    /** 可在任意线程调用 */
    public static void show(final String msg, final int duration) {
        if (TextUtils.isEmpty(msg)) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.getContext(), msg, duration).show();
            return;
        }
        // Toasts need a looper thread, so a background caller's toast is made and shown later on
        // the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MyApplication.getContext(), msg, duration).show();
            }
        });
    }
}
