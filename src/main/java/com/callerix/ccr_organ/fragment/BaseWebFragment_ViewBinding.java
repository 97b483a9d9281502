/*
 * Adds no bindings of its own and reuses the base title-bar lookups for web fragments.
 */
package com.callerix.ccr_organ.fragment;

import android.support.annotation.UiThread;
import android.view.View;

public class BaseWebFragment_ViewBinding extends BaseFragment_ViewBinding {

    @UiThread
    public BaseWebFragment_ViewBinding(BaseWebFragment target, View source) {
        super(target, source);
    }
}
