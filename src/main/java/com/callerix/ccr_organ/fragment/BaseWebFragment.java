package com.callerix.ccr_organ.fragment;

/**
 * 网页碎片基类，子类持有自己的 WebView
 */
public abstract class BaseWebFragment extends BaseFragment {
}
