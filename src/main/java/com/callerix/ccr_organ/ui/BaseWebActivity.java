/*
 * Hosts a WebView page whose URL and title come from the launching intent, with behavior chosen by
 * the intent's type. Type 1 adds a year picker that reloads the page for the chosen year, and type
 * 9 shows a course resource and records study time every second. Types 1, 2, -1 and 8 change what
 * back does. initViewData configures the WebView, its JavaScript bridge and clients, then loads
 * the URL with user and system parameters. WebChromeHandler drives the loading dialog, script
 * dialogs and fullscreen video, and callDestroy stops the timer and releases the helper.
 */
package com.callerix.ccr_organ.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.http.SslError;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.CourseBean;
import com.callerix.ccr_organ.bean.ScormBean;
import com.callerix.ccr_organ.util.ApiConfig;
import com.callerix.ccr_organ.util.AppFlavor;
import com.callerix.ccr_organ.util.AudioPlayerManager;
import com.callerix.ccr_organ.util.LogUtil;
import com.callerix.ccr_organ.util.UrlUtil;
import com.callerix.ccr_organ.view.GroupPopupWindow;
import com.callerix.ccr_organ.view.LoadingCustom;
import com.callerix.ccr_organ.view.WebViewHelper;

import java.util.List;

/**
 * webview基类
 */
public class BaseWebActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Mode from the intent extra type, 0 if absent; read by initViewData, the back handlers and
     * the title-bar clicks.
     */
    int type;
    private WebViewHelper webViewHelper;
    @BindView(R.id.root_title)
    RelativeLayout root_title;
    @BindView(R.id.flVideoContainer)
    FrameLayout flVideoContainer;

    void initPopwindow() {

        GroupPopupWindow.OnGroupSelectedListener listener = new GroupPopupWindow.OnGroupSelectedListener() {
            @Override
            public void onGroupSelected(int index) {
                // The index is kept so the popup can mark it when reopened. The page reloads with
                // the current user id and the picked year, as initUrl?user_id=<id>&year=<picked
                // year>.
                indexItem = index;
                selectYear = years.get(index);
                webView.loadUrl(UrlUtil.buildUrl(initUrl
                        + "?user_id=" + MyApplication.getLoginUserId()
                        + "&year=" + selectYear));
            }
        };
        // ivRight anchors the popup; years must already be read from the intent.
        yearPopup = new GroupPopupWindow(this, years, ivRight, listener);
    }
    private GroupPopupWindow yearPopup;
    private int                 indexItem;
    String                      initUrl;
    List<String>                years;
    String                      selectYear;

    @Override
    public void initRetrievingData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initViewData() {
        webViewHelper = new WebViewHelper(this, webView);
        webViewHelper.build();
        webView.setWebChromeClient(new WebChromeHandler());
        final String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 0);
        tvTitleBar.setText(title);
        // Local copy of url. For type 1 it gets the user id and an empty year parameter appended,
        // while the field initUrl keeps the bare url for later reloads.
        String initUrl = url;
        if (type == 1) {
            //日程安排
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.mipmap.schedule_ico);
            years = (List<String>) getIntent().getSerializableExtra("year");
            initPopwindow();
            this.initUrl = url;
            initUrl = this.initUrl + "?user_id=" + MyApplication.getLoginUserId() + "&year=";
        }else if( type == 9 ){
            courseBean = (CourseBean) getIntent().getSerializableExtra("courseBean");
            scormBean = (ScormBean) getIntent().getSerializableExtra("scormBean");
            // Type 9 reads both beans from the intent and dereferences scormBean here; the title
            // becomes the resource name.
            tvTitleBar.setText(scormBean.sco_name);

            courseStudyUtil = new AudioPlayerManager(courseBean, scormBean);
            startLearningTimer();
        }
        //添加原生交互
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void call() {
                finish();
            }

            @JavascriptInterface
            public void coursePlay(int type) {
                 CourseDetailActivity.launchById(BaseWebActivity.this,type);
            }
        }, "android_callback");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each navigation loads in this same WebView; returning true tells WebView the URL
                // was handled here.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.log(url);
                // Each finished URL is recorded in the helper's URL stack.
                if (webViewHelper != null)
                    webViewHelper.addUrlStack(url);

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书校验失败时不继续加载
                handler.cancel();
            }
        });

        String base_url = initUrl;
        // system_type is joined with & when the URL already has a query, else with ?. Example for
        // type 1 with a stored value of 2: …/page?user_id=7&year= becomes
        // …/page?user_id=7&year=&system_type=2.
        base_url = base_url + (base_url.contains("?") ? "&" : "?") + "system_type=" + sharedPreUtil.get("key_system_type",2);

        if (!ApiConfig.isEmpty(base_url)) {
            base_url = UrlUtil.buildUrl(base_url);
            LogUtil.log(base_url);
            webView.loadUrl(base_url);
        }


    }

    void webViewSetting(){
    }


    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        // Title-bar back: types 1, 2 and -1 close the activity, type 8 calls webViewGoHomeBack,
        // and any other type calls webviewGoBack.
        switch (view.getId()) {
            case R.id.iv_back:
                if (type ==1 || type ==2 || type == -1)
                    finish();
                else if(type == 8){
                    webViewHelper.webViewGoHomeBack();
                }
                else
                    webViewHelper.webviewGoBack();
                break;
            case R.id.iv_right:
                // The year popup exists only for type 1. It opens only when the year list is
                // non-empty, with the last picked index selected.
                if (yearPopup != null && null != years && years.size() > 0) {
                    yearPopup.setSelected(indexItem);
                    yearPopup.show();
                }
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // Same rules as the title-bar back button, so hardware back and ivBack behave alike.
        if (type ==1 || type ==2 || type == -1)
            finish();
        else if(type == 8){
            webViewHelper.webViewGoHomeBack();
        }
        else
            webViewHelper.webviewGoBack();
    }

    private AudioPlayerManager courseStudyUtil;
    private CourseBean         courseBean;
    private ScormBean          scormBean;
    private Disposable         learnTimer;
    public void startLearningTimer() {//资源学时累积
        // Emits 0, 1, 2, … one per second on an io thread until disposed; each tick is handled on
        // the main thread.
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) {
                int i = 0;
                // e.isDisposed() is the stop condition, so disposing learnTimer in callDestroy
                // ends the loop after the current sleep.
                while (i >= 0 && !e.isDisposed()) {
                    //模仿请求
                    try {
                        Thread.sleep(1000);
                        //发送请求
                        e.onNext(i);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                    i++;
                }
                //如果请求完毕则发出onComplete事件
                e.onComplete();
            }
        });
        learnTimer = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer info) {
                            // Each tick saves one unit of study time for the same resource through
                            // AudioPlayerManager; the emitted count itself is unused.
                            courseStudyUtil.setType(1);//学时
                            courseStudyUtil.setState(0);//同一资源
                            courseStudyUtil.save();

                    }
                });
    }

    //webview的相关操作
    private class WebChromeHandler extends WebChromeClient {


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // When activity is null or finishing, no dialog is shown or dismissed.
            if (activity == null || activity.isFinishing())
                return;

            LoadingCustom cusLoading = getLoadingCustom();
            // At 20 or below the waiting dialog is shown if not already visible, and above 20 it
            // is dismissed: a progress of 15 shows it and 60 hides it.
            if (newProgress <= 20) {
                if (cusLoading != null && !cusLoading.isShowing()) {
                    showWaitingDialog();
                    webView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 7 * 1000);
                }


            } else
                dismWaitingDialog();
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setTitle(activity.getResources().getString(R.string.app_name))
                    .setMessage(message)
                    .setPositiveButton(R.string.btn_confirm, null);
            builder.setCancelable(false);
            builder.create().show();
            // The result is confirmed right after the dialog is shown, so the page's alert()
            // returns without waiting for the button.
            result.confirm();
            return true;
        }

        /**
         * 设置web页面中的确定、取消事件
         *
         * @param view
         * @param url
         * @param message
         * @param result
         * @return
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setTitle(activity.getResources().getString(R.string.app_name))
                    .setMessage(message)
                    .setPositiveButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirm resolves the page's confirm() to true; the cancel button and
                            // dismissal resolve it to false.
                            result.confirm();
                        }
                    })
                    .setNeutralButton(R.string.btn_cancel
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    result.cancel();
                                }
                            });

            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    result.cancel();
                }
            });

            builder.create().show();
            builder.setCancelable(false);
            return true;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Entering fullscreen video flips the orientation, hides the page and title bar, and
            // puts the player view into flVideoContainer. The callback is kept so fullscreen can
            // be ended later.
            fullScreen();
            webView.setVisibility(View.GONE);
            root_title.setVisibility(View.GONE);
            flVideoContainer.setVisibility(View.VISIBLE);
            flVideoContainer.addView(view);
            customViewCallback = callback;
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            // fullScreen flips the orientation back. customViewCallback must have been set by
            // onShowCustomView before this runs.
            fullScreen();
            webView.setVisibility(View.VISIBLE);
            root_title.setVisibility(View.VISIBLE);
            flVideoContainer.setVisibility(View.GONE);
            flVideoContainer.removeAllViews();
            customViewCallback.onCustomViewHidden();
            super.onHideCustomView();
        }
        CustomViewCallback customViewCallback;//当前的全屏回调

    }

    //全屏变竖屏
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the status bar with FLAG_FULLSCREEN, and portrait restores it with
        // FLAG_FORCE_NOT_FULLSCREEN. Each case clears the opposite flag first, so only one of the
        // two is set.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE://横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT://竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }


    private void fullScreen(){
        // From portrait it requests landscape. From landscape it requests portrait, except in the
        // ccr_organ_pad and ccr_organ_pad_no_upload flavors, which stay landscape.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //按照横屏全屏显示
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(AppFlavor.getFlavor().equals("ccr_organ_pad")||AppFlavor.getFlavor().equals("ccr_organ_pad_no_upload")? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void callDestroy() {
        super.callDestroy();
        // Disposing the timer stops the study-time saves. Once webViewHelper is null,
        // onPageFinished's null check skips recording URLs.
        if (learnTimer != null) learnTimer.dispose();
        webViewHelper.recycler();
        webViewHelper = null;
    }
}
