/*
 * ButterKnife binding that assigns MainActivity's tab host from the inflated source, then clears
 * it in unbind; a second unbind call throws.
 */
package com.callerix.ccr_organ.ui;

import android.support.annotation.UiThread;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import butterknife.internal.Utils;

import com.callerix.ccr_organ.R;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if tabhost is missing from the layout or is not a FragmentTabHost.
        target.mTabHost = Utils.findRequiredViewAsType(source, R.id.tabhost, "field 'mTabHost'", FragmentTabHost.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabHost = null;
        super.unbind();
    }
}
