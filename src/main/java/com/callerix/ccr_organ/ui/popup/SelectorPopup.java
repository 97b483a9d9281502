/*
 * Builds a single-choice list that the caller places into its own menu container. The constructor
 * wraps a ListView inside a LinearLayout, and getContentView hands that layout out. setOptions
 * installs the items and the default check. A tap on an item reports both its index and its text
 * to the listener. Items exist only after setOptions, so no selection can be reported before it
 * has been called.
 */
package com.callerix.ccr_organ.ui.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.callerix.ccr_organ.R;

import java.util.List;

/**
 * 单选列表，内容由调用者放入自己的菜单容器
 */
public class SelectorPopup {
    private Context context;
    private LinearLayout contentView;
    private ListView listView;
    private List<String> options;
    private SelectListener listener;

    public SelectorPopup(Context context) {
        this.context = context;
        contentView = new LinearLayout(context);
        listView = new ListView(context);
        listView.setBackgroundResource(R.color.bg_white);
        // Single-choice mode is what lets setItemChecked draw the radio mark of the single_choice
        // row layout.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list that was given to the adapter in setOptions,
                // so the index and the name always match; with no listener set, the tap only moves
                // the check.
                if (listener != null) listener.onSelect(position, options.get(position));
            }
        });
        contentView.addView(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public View getContentView() {
        return contentView;
    }

    /** selected 为默认选中项 */
    public void setOptions(List<String> options, int selected) {
        this.options = options;
        // Each call replaces the adapter, so a new list fully replaces the old rows.
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, options));
        // Checking only works once the adapter is attached, so this line has to come after
        // setAdapter.
        listView.setItemChecked(selected, true);
    }

    public void setOnSelectListener(SelectListener listener) {
        this.listener = listener;
    }

    public interface SelectListener {
        void onSelect(int optionIndex, String optionName);
    }
}
