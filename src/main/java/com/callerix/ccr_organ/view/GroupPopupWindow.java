/*
 * Shows a 160dp-wide single-choice list popup below an anchor view. Choosing an item first
 * dismisses the popup and then reports the index. setSelected moves the check mark, and show
 * refreshes the rows before dropping down.
 */
package com.callerix.ccr_organ.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.R;

import java.util.List;

/**
 * 单选列表弹窗（年份、分组），显示在 anchor 下方
 */
public class GroupPopupWindow extends PopupWindow {

    private final View anchor;
    private final ListView listView;
    private final ArrayAdapter<String> adapter;

    public GroupPopupWindow(Context context, List<String> items, View anchor, final OnGroupSelectedListener listener) {
        super(context);
        this.anchor = anchor;
        listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // ArrayAdapter keeps the list passed in, so later changes the caller makes to items appear
        // once show calls notifyDataSetChanged.
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (listener != null) listener.onGroupSelected(position);
            }
        });
        setContentView(listView);
        // 160dp is converted to pixels with the screen density.
        setWidth((int) (160 * context.getResources().getDisplayMetrics().density));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable lets touches outside the popup and the back key dismiss it on
        // older Android versions too.
        setBackgroundDrawable(new ColorDrawable(MyApplication.getResColor(R.color.bg_white)));
        // Being focusable lets the popup take key input, so back closes it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setSelected(int index) {
        listView.setItemChecked(index, true);
    }

    public void show() {
        adapter.notifyDataSetChanged();
        showAsDropDown(anchor);
    }

    public interface OnGroupSelectedListener {
        void onGroupSelected(int index);
    }
}
