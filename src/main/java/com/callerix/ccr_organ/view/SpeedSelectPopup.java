/*
 * Dropdown list of speed labels shown under an anchor view. Each show rebuilds one TextView per
 * label from the first itemCount entries and colours the one at selectedIndex with the main tone.
 * Tapping a row dismisses the popup, then reports the row's position to the listener.
 * setSelectedIndex and setItemCount take effect only on the next show.
 */
package com.callerix.ccr_organ.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.util.ScreenUtil;

import java.util.List;

/**
 * 倍速选择弹窗，显示在锚点下方，当前倍速高亮
 */
public class SpeedSelectPopup extends PopupWindow {

    public interface OnSpeedSelectedListener {
        void onSpeedSelected(int position);
    }

    private Context context;
    private List<String> items;
    private View anchor;
    private OnSpeedSelectedListener listener;
    private LinearLayout layout;
    private int selectedIndex;
    private int itemCount;

    public SpeedSelectPopup(Context context, List<String> items, View anchor, OnSpeedSelectedListener listener) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.items = items;
        this.anchor = anchor;
        this.listener = listener;
        // By default every label is shown; setItemCount can lower this, and it must not exceed
        // items.size() because show reads items.get(i).
        this.itemCount = items.size();
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundResource(R.color.bg_white);
        setContentView(layout);
        // Focusable plus outside-touchable lets a tap outside the popup, or the back key, close
        // it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /** 显示前 count 项 */
    public void setItemCount(int count) {
        this.itemCount = count;
    }

    public void show() {
        // Clears the rows of an earlier show, so repeated calls do not stack duplicate rows.
        layout.removeAllViews();
        int padding = ScreenUtil.dp2px(12);
        for (int i = 0; i < itemCount; i++) {
            final int position = i;
            TextView textView = new TextView(context);
            textView.setText(items.get(i));
            textView.setPadding(padding * 2, padding, padding * 2, padding);
            textView.setTextColor(MyApplication.getResColor(i == selectedIndex ? R.color.colorMainTone : R.color.colorDarkGrey));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position passed back is the row index, which is also the label's index
                    // in items.
                    dismiss();
                    listener.onSpeedSelected(position);
                }
            });
            layout.addView(textView);
        }
        showAsDropDown(anchor);
    }
}
