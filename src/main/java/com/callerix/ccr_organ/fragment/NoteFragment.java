/*
 * Shows a course's lecture file in a web view. initViewData hides the title bar and sets up a
 * WebViewHelper on the web view. It then loads the page only when HttpClient reports a network,
 * and otherwise shows the no-network state. reload repeats that check without rebuilding the
 * helper, and release hands the helper back through recycler.
 */
package com.callerix.ccr_organ.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.CourseBean;
import com.callerix.ccr_organ.util.UrlUtil;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.view.WebViewHelper;

@SuppressLint("ValidFragment")
public class NoteFragment extends BaseWebFragment {
	private CourseBean course;
	private WebViewHelper webViewHelper;

	public NoteFragment(CourseBean course) {
		this.course = course;
	}

	@Override
	public void initViewData() {
		root_title.setVisibility(View.GONE);
		showContent();
		webViewHelper = new WebViewHelper(this, webView, 1);
		webViewHelper.build();
		if (HttpClient.isNetworkAvailable()) {
			loadWebPage();
		} else {
			showNoNetwork();
		}
	}

	void loadWebPage() {
		// For a course_id of 12, the request is course_lecture_file followed by ?course_id=12.
		// UrlUtil.buildUrl processes it before loading.
		String url = api.course_lecture_file + "?course_id=" + course.course_id;
		webView.loadUrl(UrlUtil.buildUrl(url));
	}

	@Override
	public void reload() {
		showContent();
		if (HttpClient.isNetworkAvailable()) {
			loadWebPage();
		} else {
			showNoNetwork();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_web_view;
	}

	@Override
	public void release() {
		super.release();
		// Needs initViewData to have run, since webViewHelper is only created there.
		webViewHelper.recycler();
		webViewHelper = null;
	}

	@BindView(R.id.root_title)
	RelativeLayout root_title;
	@BindView(R.id.webView)
	WebView webView;
}
