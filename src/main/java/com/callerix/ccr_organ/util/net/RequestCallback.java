/*
 * Lists what a screen must provide for network requests: success and error delivery, a waiting
 * dialog, and a destroyed check.
 */
package com.callerix.ccr_organ.util.net;

/**
 * 网络请求回调，由 BaseActivity / BaseFragment 实现
 */
public interface RequestCallback {

    void onNetSuccess(NetResult.SuccessResult result);

    void onNetError(NetResult.ErrorResult error);

    void showWaitingDialog();

    void dismWaitingDialog();

    /** 调用者已销毁时不再回调 */
    boolean isCallDestroy();
}
