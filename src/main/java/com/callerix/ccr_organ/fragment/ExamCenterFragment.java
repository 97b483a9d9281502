/*
 * Shows the logged-in user's exam list in a web view, with the title taken from the fragment tag
 * and the back arrow hidden. initViewData builds the web view helper and then calls reload. reload
 * loads the page only when the network is available and otherwise shows the no-network view.
 */
package com.callerix.ccr_organ.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.util.UrlUtil;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.view.WebViewHelper;

/**
 * 考试中心标签：网页显示用户的考试列表，标题为标签名
 */
public class ExamCenterFragment extends BaseWebFragment {
	@BindView(R.id.webView)
	WebView webView;
	private WebViewHelper webViewHelper;

	@Override
	public int getLayoutId() {
		return R.layout.activity_web_view;
	}

	@Override
	public void initViewData() {
		ivBack.setVisibility(View.INVISIBLE);
		tvTitleBar.setText(getTag());
		webViewHelper = new WebViewHelper(this, webView, 1);
		webViewHelper.build();
		reload();
	}

	@Override
	public void reload() {
		showContent();
		if (HttpClient.isNetworkAvailable()) {
			// The user id is added as a query parameter before UrlUtil builds the full address.
			webView.loadUrl(UrlUtil.buildUrl(api.exam_user_list + "?user_id=" + MyApplication.getLoginUserId()));
		} else {
			showNoNetwork();
		}
	}

	@Override
	public void release() {
		super.release();
		webViewHelper.recycler();
		webViewHelper = null;
	}
}
