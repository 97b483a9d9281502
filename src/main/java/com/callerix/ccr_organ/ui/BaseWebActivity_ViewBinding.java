/*
 * Extends the base bindings for BaseWebActivity: the WebView, layout and video container fields
 * are required, and iv_back and iv_right clicks go to onViewClicked. The clicked views are kept so
 * unbind can remove their listeners before the parent clears the shared fields.
 */
package com.callerix.ccr_organ.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_organ.R;

public class BaseWebActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BaseWebActivity target;
    private View ivBackView;
    private View ivRightView;

    @UiThread
    public BaseWebActivity_ViewBinding(final BaseWebActivity target, View source) {
        super(target, source);
        this.target = target;

        // Required lookups throw at bind time if the layout lacks the id, unlike the optional
        // lookups in the parent binding.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.root_title = Utils.findRequiredViewAsType(source, R.id.root_title, "field 'root_title'", RelativeLayout.class);
        target.flVideoContainer = Utils.findRequiredViewAsType(source, R.id.flVideoContainer, "field 'flVideoContainer'", FrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // DebouncingOnClickListener ignores a click that arrives right after another, so a double
        // tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BaseWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.ll = null;
        target.root_title = null;
        target.flVideoContainer = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;

        // Parent bindings are cleared only after this class's own fields and listeners.
        super.unbind();
    }
}
