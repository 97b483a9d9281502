/*
 * Shows a waiting dialog with a spinner and a message on one row, padded by 16dp. A touch outside
 * does not close it. show(String) sets the message before showing.
 */
package com.callerix.ccr_organ.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 等待对话框
 */
public class LoadingCustom extends Dialog {

    private final TextView tvMessage;

    public LoadingCustom(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        tvMessage = new TextView(context);
        tvMessage.setPadding(padding, 0, 0, 0);
        layout.addView(tvMessage);
        setContentView(layout);
        // Only touches outside are blocked, and the back key can still cancel the dialog.
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    public void show(String message) {
        setMessage(message);
        show();
    }
}
