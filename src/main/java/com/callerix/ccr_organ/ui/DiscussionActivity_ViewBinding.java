package com.callerix.ccr_organ.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_organ.R;

/**
 * Binds DiscussionActivity's list and its two click targets. unbind undoes both steps so the
 * activity is no longer reachable from the views.
 */
public class DiscussionActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DiscussionActivity target;

    private View addDiscussionView;
    private View backView;

    @UiThread
    public DiscussionActivity_ViewBinding(DiscussionActivity target, View source) {
        super(target, source);
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view;
        // This view is both a field and a click target. It is looked up once, cast for the field,
        // and kept in addDiscussionView so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.tv_add_discussion, "field 'tvAddDiscussion' and method 'onViewClicked'");
        target.tvAddDiscussion = Utils.castView(view, R.id.tv_add_discussion, "field 'tvAddDiscussion'", TextView.class);
        addDiscussionView = view;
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
        // Binding is single-use. The target is cleared before anything else, so a second unbind
        // throws instead of touching released views.
        DiscussionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.tvAddDiscussion = null;

        addDiscussionView.setOnClickListener(null);
        addDiscussionView = null;
        backView.setOnClickListener(null);
        backView = null;
        super.unbind();
    }
}
