/*
 * Base class for screens that load data. onCreate gets the preference and interface address
 * singletons, sets the layout from getLayoutId, binds the views, wires the hint overlay and
 * finally calls initViewData, so subclasses can use bound views and interfacesBean there. The
 * class also acts as the network callback, with empty success and error handlers for subclasses to
 * override. It offers a waiting dialog created on first use and a no-data or failed-load overlay;
 * tapping the overlay calls initRetrievingData. On destroy it marks itself destroyed, cancels its
 * requests, unregisters from the event bus, closes the dialog and unbinds the views.
 */
package com.callerix.ccr_organ.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.InterfaceJsonBean;
import com.callerix.ccr_organ.util.ApiConfig;
import com.callerix.ccr_organ.util.PreferenceHelper;
import com.callerix.ccr_organ.util.event.EventBusHelper;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult;
import com.callerix.ccr_organ.util.net.RequestCallback;
import com.callerix.ccr_organ.view.LoadingCustom;

/**
 * 界面基类：布局、绑定、接口地址表、等待框、无数据/无网络提示
 */
public abstract class BaseActivity extends BaseSkinActivity implements RequestCallback {

    /**
     * tvHint and rlHintView may be null, and each use of them below checks for that first.
     */
    ImageView ivBack;
    ImageView ivRight;
    TextView tvTitleBar;
    TextView tvRight;
    TextView tvHint;
    RelativeLayout rlHintView;

    public InterfaceJsonBean.InterfacesBean interfacesBean;
    public PreferenceHelper sharedPreUtil;
    private LoadingCustom loadingCustom;
    private Unbinder unbinder;
    private boolean callDestroy;

    public abstract int getLayoutId();

    public abstract void initViewData();

    /** 点击提示重新加载 */
    public void initRetrievingData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreUtil = PreferenceHelper.getInstance();
        interfacesBean = ApiConfig.getInstance();
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        if (rlHintView != null) {
            rlHintView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The overlay is hidden before the retry, so a new failure can show it again.
                    dismissDataOrNet();
                    initRetrievingData();
                }
            });
        }
        initViewData();
    }

    public LoadingCustom getLoadingCustom() {
        if (loadingCustom == null) loadingCustom = new LoadingCustom(this);
        return loadingCustom;
    }

    @Override
    public void showWaitingDialog() {
        // Skipped while the activity is finishing, because showing a dialog on a finishing
        // activity can fail.
        if (!isFinishing()) getLoadingCustom().show();
    }

    @Override
    public void dismWaitingDialog() {
        // Dismisses the dialog only if it already exists and is showing, so this never creates
        // one.
        if (loadingCustom != null && loadingCustom.isShowing()) loadingCustom.dismiss();
    }

    /** 按错误类型显示无网络或加载失败 */
    public void showDataOrNet(int errorType) {
        // Error type 1 shows the no-network text, and any other value shows the generic failure
        // text.
        showHint(getString(errorType == 1 ? R.string.hint_no_net : R.string.network_code_error_net_fail));
    }

    public void showNoData() {
        showHint(getString(R.string.hint_no_data));
    }

    public void dismissDataOrNet() {
        if (rlHintView != null) rlHintView.setVisibility(View.GONE);
    }

    private void showHint(String text) {
        if (tvHint != null) tvHint.setText(text);
        if (rlHintView != null) rlHintView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetSuccess(NetResult.SuccessResult result) {
    }

    @Override
    public void onNetError(NetResult.ErrorResult error) {
    }

    @Override
    public boolean isCallDestroy() {
        return callDestroy;
    }

    @Override
    protected void onStop() {
        super.onStop();
        callStop();
    }

    public void callStop() {
    }

    @Override
    protected void onDestroy() {
        callDestroy();
        super.onDestroy();
    }

    public void callDestroy() {
        callDestroy = true;
        // The flag is set before requests are cancelled, so isCallDestroy already reports true
        // while the clean-up runs.
        HttpClient.cancelAll(this);
        EventBusHelper.unregister(this);
        if (loadingCustom != null) loadingCustom.dismiss();
        if (unbinder != null) unbinder.unbind();
    }
}
