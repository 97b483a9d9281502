/*
 * Base for fragments. onCreateView wraps the subclass layout in a FrameLayout, finds the layout's
 * own hint view or adds a full-size centred TextView over the content, and binds ButterKnife
 * fields against the wrapper. Lifecycle order is onCreateView, then initViewData from
 * onViewCreated, then loadData on every onStart, so initViewData always runs before the first
 * load. Network callbacks arrive through RequestCallback. In onDestroyView, isCallDestroy turns
 * true, pending requests for this fragment are cancelled, the event bus registration is dropped,
 * the loading dialog is closed, release is called and the bindings are cleared.
 */
package com.callerix.ccr_organ.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
 * 碎片基类：布局、绑定、接口地址表；无数据/出错/无网络提示用布局自带的 include_hint_view，没有时叠加在内容之上
 */
public abstract class BaseFragment extends Fragment implements RequestCallback {

    /**
     * Optional title-bar views filled by the binding class; each is null when the layout lacks it.
     */
    ImageView ivBack;
    ImageView ivRight;
    TextView tvTitleBar;

    public Context context;
    public InterfaceJsonBean.InterfacesBean api;
    public PreferenceHelper preferences;
    private View contentView;
    private View stateView;
    private TextView tvState;
    private LoadingCustom loadingCustom;
    private Unbinder unbinder;
    /**
     * Set false when a view is created and true in onDestroyView; it is exposed to the request
     * layer through isCallDestroy.
     */
    private boolean callDestroy;

    public abstract int getLayoutId();

    public abstract void initViewData();

    /** 每次显示时加载 */
    public void loadData() {
    }

    /** 点击出错提示重新加载 */
    public void reload() {
        loadData();
    }

    /** 界面销毁时释放 */
    public void release() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reset here because the same fragment instance can create a new view after onDestroyView,
        // for example when it returns from the back stack.
        callDestroy = false;
        api = ApiConfig.getInstance();
        preferences = PreferenceHelper.getInstance();
        FrameLayout root = new FrameLayout(inflater.getContext());
        // Inflated with the wrapper as the parent but not attached, so its layout params are built
        // for a FrameLayout before addView.
        contentView = inflater.inflate(getLayoutId(), root, false);
        root.addView(contentView);
        stateView = contentView.findViewById(R.id.rl_hint_view);
        if (stateView != null) {
            tvState = stateView.findViewById(R.id.tv_hint);
        } else {
            // In the fallback, one TextView is both the clickable panel and the text. It starts
            // hidden and is added after the content so it draws on top.
            stateView = tvState = new TextView(inflater.getContext());
            tvState.setGravity(Gravity.CENTER);
            tvState.setBackgroundResource(R.color.bg_white);
            tvState.setVisibility(View.GONE);
            root.addView(tvState, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Tapping the state view hides it and calls reload, which by default reruns loadData.
        stateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContent();
                reload();
            }
        });
        // Binding against the wrapper reaches every view in the inflated content layout.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so @BindView fields are ready inside initViewData.
        initViewData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Called on every start, including a return from another activity, so subclasses load
        // again each time the fragment becomes visible.
        loadData();
    }

    public View getContentView() {
        return contentView;
    }

    public void showContent() {
        stateView.setVisibility(View.GONE);
    }

    public void showEmpty() {
        showState(getString(R.string.hint_no_data));
    }

    public void showError() {
        showState(getString(R.string.network_code_error_net_fail));
    }

    public void showError(String message) {
        // A null message falls back to the network-failure text.
        showState(message == null ? getString(R.string.network_code_error_net_fail) : message);
    }

    public void showNoNetwork() {
        showState(getString(R.string.hint_no_net));
    }

    /** 请求失败：显示出错提示 */
    public void handleError(String body) {
        // By default the body is ignored and the generic error text is shown.
        showError();
    }

    private void showState(String text) {
        tvState.setText(text);
        stateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWaitingDialog() {
        // Skips when the fragment is detached or the activity is finishing, since showing a dialog
        // on a finishing activity can fail.
        if (getActivity() == null || getActivity().isFinishing()) return;
        // A single dialog is created lazily and reused for later calls.
        if (loadingCustom == null) loadingCustom = new LoadingCustom(getActivity());
        loadingCustom.show();
    }

    @Override
    public void dismWaitingDialog() {
        // Safe to call when no dialog was ever shown, which is why onDestroyView can call it
        // unconditionally.
        if (loadingCustom != null && loadingCustom.isShowing()) loadingCustom.dismiss();
    }

    public void hideLoading() {
        dismWaitingDialog();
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
    public void onDestroyView() {
        callDestroy = true;
        // Requests are cancelled before release and unbind, so no callback reaches views that are
        // about to be unbound.
        HttpClient.cancelAll(this);
        EventBusHelper.unregister(this);
        dismWaitingDialog();
        release();
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }
}
