/*
 * Sets a WebView up for script-enabled, wide-viewport pages and keeps its own list of visited
 * addresses for going home or back. Callers pass each loaded address to addUrlStack, which lets
 * webViewGoHomeBack load the first recorded address. Both back methods close the hosting activity
 * when there is nowhere to go. recycler tears the view down and drops every reference, so the
 * helper cannot be used after it.
 */
package com.callerix.ccr_organ.view;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * WebView 设置与页面地址记录（返回上一页、回到首页）
 */
public class WebViewHelper {

    private Activity activity;
    private Fragment fragment;
    private WebView webView;
    private final List<String> urlStack = new ArrayList<>();

    public WebViewHelper(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public WebViewHelper(Fragment fragment, WebView webView, int type) {
        this.fragment = fragment;
        this.webView = webView;
    }

    public void build() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        // 页面内链接在本 WebView 中打开
        webView.setWebViewClient(new WebViewClient());
    }

    /** 页面加载完成时记录地址；回到已记录的页面时去掉其后的记录 */
    public void addUrlStack(String url) {
        int index = urlStack.indexOf(url);
        // Revisiting a recorded address cuts the list back to it: with [A, B, C], adding A leaves
        // [A], so the home page then counts as reached.
        if (index >= 0) urlStack.subList(index + 1, urlStack.size()).clear();
        else urlStack.add(url);
    }

    /** 不在首页时回到首页，否则关闭 */
    public void webViewGoHomeBack() {
        if (urlStack.size() > 1) webView.loadUrl(urlStack.get(0));
        else finish();
    }

    /** 有历史时后退，否则关闭 */
    public void webviewGoBack() {
        if (webView.canGoBack()) webView.goBack();
        else finish();
    }

    private void finish() {
        Activity host = activity != null ? activity : fragment.getActivity();
        if (host != null) host.finish();
    }

    public void recycler() {
        if (webView == null) return;
        webView.stopLoading();
        // Detaches the view from its parent before destroy, so it is not left in the view
        // hierarchy.
        if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
        webView.removeAllViews();
        webView.destroy();
        webView = null;
        activity = null;
        fragment = null;
    }
}
