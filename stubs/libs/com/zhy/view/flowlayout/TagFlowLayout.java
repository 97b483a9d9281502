// A small stand-in for hongyang FlowLayout (not the published library).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A FlowLayout filled from an adapter; a tap on a tag reports its position. */
public class TagFlowLayout extends FlowLayout {

    public interface b_2 {
        boolean a(View view, int position, FlowLayout parent);
    }

    private b_2 onTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(a_2 adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.a(this, i, adapter.getItem(i));
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) onTagClickListener.a(v, position, TagFlowLayout.this);
                }
            });
            addView(tag);
        }
    }

    public void setOnTagClickListener(b_2 listener) {
        this.onTagClickListener = listener;
    }
}
