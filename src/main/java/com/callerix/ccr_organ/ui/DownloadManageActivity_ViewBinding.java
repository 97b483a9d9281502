package com.callerix.ccr_organ.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_organ.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Binds eight views of DownloadManageActivity and routes clicks on rl_download_view and iv_back to
 * onViewClicked. Every view is required, so a layout missing one fails at binding.
 */
public class DownloadManageActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DownloadManageActivity target;

    private View downloadView;
    private View backView;

    @UiThread
    public DownloadManageActivity_ViewBinding(DownloadManageActivity target, View source) {
        super(target, source);
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
        target.layoutA = Utils.findRequiredViewAsType(source, R.id.layout_A, "field 'layoutA'", LinearLayout.class);
        target.layoutC = Utils.findRequiredViewAsType(source, R.id.layout_C, "field 'layoutC'", TextView.class);
        // view_spli is declared as a plain View, so it is stored without a type cast.
        target.view_spli = Utils.findRequiredView(source, R.id.view_spli, "field 'view_spli'");
        target.tvDownloadFinish = Utils.findRequiredViewAsType(source, R.id.tv_download_finish, "field 'tvDownloadFinish'", TextView.class);
        target.tvDownloadNum = Utils.findRequiredViewAsType(source, R.id.tv_download_num, "field 'tvDownloadNum'", TextView.class);
        View view;
        // rl_download_view is both a field and a click target. It is looked up once, cast to
        // RelativeLayout, and kept in downloadView so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.rl_download_view, "field 'rlDownloadView' and method 'onViewClicked'");
        target.rlDownloadView = Utils.castView(view, R.id.rl_download_view, "field 'rlDownloadView'", RelativeLayout.class);
        downloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDownloading = Utils.findRequiredViewAsType(source, R.id.tv_downloading, "field 'tvDownloading'", TextView.class);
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
        // Binding is single-use. The target is cleared first, so a second unbind throws instead of
        // nulling fields twice.
        DownloadManageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.layoutA = null;
        target.layoutC = null;
        target.view_spli = null;
        target.tvDownloadFinish = null;
        target.tvDownloadNum = null;
        target.rlDownloadView = null;
        target.tvDownloading = null;

        // Listeners are detached after the fields are cleared. super.unbind runs last, so the base
        // class's bindings are released after this class's own.
        downloadView.setOnClickListener(null);
        downloadView = null;
        backView.setOnClickListener(null);
        backView = null;
        super.unbind();
    }
}
