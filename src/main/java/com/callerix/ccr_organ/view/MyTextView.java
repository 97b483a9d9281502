/*
 * Shows single-line marquee text that scrolls forever without needing focus.
 */
package com.callerix.ccr_organ.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 单行跑马灯文字，不需获得焦点也会滚动
 */
public class MyTextView extends TextView {

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        // The marquee normally runs only on a focused view, so reporting focus all the time keeps
        // it scrolling.
        return true;
    }
}
