/*
 * Binds DownloadingActivity's recyclerView field and routes back-button clicks to onViewClicked.
 * unbind clears the field and the listener and may be called only once.
 */
package com.callerix.ccr_organ.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_organ.R;

public class DownloadingActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DownloadingActivity target;

    private View backView;

    @UiThread
    public DownloadingActivity_ViewBinding(final DownloadingActivity target, View source) {
        super(target, source);
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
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
        DownloadingActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // Removing the listener releases the click handler's hold on the activity.
        backView.setOnClickListener(null);
        backView = null;
        super.unbind();
    }
}
