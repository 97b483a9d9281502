/*
 * Shows a dialog that starts as a centred spinner and can be turned into a vertical list of
 * tappable text items. setItems removes the spinner and every earlier view, numbers the new items
 * in order and forwards their clicks and long clicks to the listener. Items are made only through
 * Item.of, which gives each one a padded, centred TextView.
 */
package com.callerix.ccr_organ.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 等待框；设置选项后为选项列表
 */
public class LoadingDialog extends Dialog {

    private final LinearLayout layout;

    private LoadingDialog(Context context) {
        super(context);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        setContentView(layout);
    }

    /** parent：对话框所属界面 */
    public static LoadingDialog create(Context context, View parent) {
        return new LoadingDialog(context);
    }

    public LoadingDialog setItems(Item[] items, final OnItemClickListener listener) {
        // Clearing removes the spinner as well, so after this the dialog shows only the items.
        layout.removeAllViews();
        for (int i = 0; i < items.length; i++) {
            final Item item = items[i];
            // The index records the item's place in this call's array and stays 0 until setItems
            // runs.
            item.index = i;
            item.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is needed, because a tap calls it directly.
                    listener.onItemClick(item);
                }
            });
            item.view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(item);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
            layout.addView(item.view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    public static class Item {
        private final TextView view;
        private int index;

        private Item(Context context) {
            view = new TextView(context);
            int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            view.setGravity(Gravity.CENTER);
        }

        public static Item of(Context context) {
            return new Item(context);
        }

        public Item setText(String text) {
            view.setText(text);
            return this;
        }

        public int getIndex() {
            return index;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Item item);

        void onItemLongClick(Item item);
    }
}
