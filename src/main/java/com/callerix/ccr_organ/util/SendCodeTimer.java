/*
 * Counts down a verification-code wait and rewrites a TextView on each tick from a format string.
 * The constructor converts whole seconds to milliseconds for CountDownTimer, and an optional
 * listener is notified once the time runs out.
 */
package com.callerix.ccr_organ.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时：每次计时把剩余秒数按 text 格式写到按钮上
 */
public class SendCodeTimer extends CountDownTimer {

    private final TextView textView;
    private final String text;
    private OnFinishListener onFinishListener;

    public SendCodeTimer(TextView textView, String text, int totalSeconds, int intervalSeconds) {
        super(totalSeconds * 1000L, intervalSeconds * 1000L);
        this.textView = textView;
        this.text = text;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.onFinishListener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Adding 999 rounds up, so a tick at 59980 ms shows 60 rather than 59. The format must
        // hold a placeholder that accepts a long, such as %d.
        textView.setText(String.format(text, (millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        if (onFinishListener != null) onFinishListener.onFinish();
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
