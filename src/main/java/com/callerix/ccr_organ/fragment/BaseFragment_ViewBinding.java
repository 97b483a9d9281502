/*
 * Fills BaseFragment's back icon, right icon and title-bar fields from the bound view tree. Each
 * view is treated as optional, so layouts without a title bar still bind. unbind nulls those
 * fields and may run only once; a second call throws IllegalStateException.
 */
package com.callerix.ccr_organ.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callerix.ccr_organ.R;

public class BaseFragment_ViewBinding implements Unbinder {
    private BaseFragment target;

    @UiThread
    public BaseFragment_ViewBinding(BaseFragment target, View source) {
        // The target is kept so unbind can clear the same fields later.
        this.target = target;
        //返回按钮
        target.ivBack = Utils.findOptionalViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        //右边icon
        target.ivRight = Utils.findOptionalViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        //标题
        target.tvTitleBar = Utils.findOptionalViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ivRight = null;
        target.tvTitleBar = null;
    }
}
