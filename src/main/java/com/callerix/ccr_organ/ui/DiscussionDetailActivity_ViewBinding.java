package com.callerix.ccr_organ.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_organ.R;

/**
 * Binds recyclerView and etReply and routes clicks on tv_reply and iv_back to onViewClicked. All
 * four are required views, so a layout missing one fails here.
 */
public class DiscussionDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DiscussionDetailActivity target;

    private View replyView;
    private View backView;

    @UiThread
    public DiscussionDetailActivity_ViewBinding(DiscussionDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.etReply = Utils.findRequiredViewAsType(source, R.id.et_reply, "field 'etReply'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_reply, "method 'onViewClicked'");
        replyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Binding is single-use. Because the target is cleared first, a second unbind throws.
        DiscussionDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.etReply = null;

        // Listeners are removed before the view references are dropped, so later clicks no longer
        // reach the activity.
        replyView.setOnClickListener(null);
        replyView = null;
        backView.setOnClickListener(null);
        backView = null;
        super.unbind();
    }
}
