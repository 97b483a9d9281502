/*
 * Shows a class in a tabbed pager and lets the user register for it. The class arrives either as a
 * serialized "clazz" extra or only as a "class_id" string. In both cases request 4097 fetches the
 * details, then the title, the registration badge and the pager are rebuilt, and the class is
 * posted as a sticky ClassDetailEvent for the pager's fragments. Tapping the badge sends
 * registration request 4098, whose reply replaces clazz and repeats the badge, pager and event
 * steps. The two request codes also decide how errors show: 4097 shows the retry view and 4098
 * shows a toast. checkAndOpen checks the user's status first, then opens either this screen or a
 * web page.
 */
package com.callerix.ccr_organ.ui;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.adapter.ClassPagerAdapter;
import com.callerix.ccr_organ.bean.BaseBean;
import com.callerix.ccr_organ.bean.ClazzBean;
import com.callerix.ccr_organ.bean.JClassDetailBean;
import com.callerix.ccr_organ.util.ApiConfig;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.util.ScreenUtil;
import com.callerix.ccr_organ.util.ToastUtil;
import com.callerix.ccr_organ.util.event.EventBusHelper;
import com.callerix.ccr_organ.util.event.EventMessages;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult;
import com.callerix.ccr_organ.util.net.RequestFactory;
import com.callerix.ccr_organ.view.NoScrollViewPager;

import org.xutils.common.Callback;

public class ClassDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tl_top_indicator)
    TabLayout tlTopIndicator;
    @BindView(R.id.page_content)
    NoScrollViewPager pageContent;
    @BindView(R.id.tv_register_status)
    TextView tvRegisterStatus;
    /**
     * Public, and replaced by every successful response with status 1. When the screen is opened
     * by id alone, it is null until the first detail arrives.
     */
    public ClazzBean clazz;
    String classId;

    private ClassPagerAdapter pagerAdapter;

    @Override
    public void initViewData() {
        clazz = (ClazzBean) getIntent().getSerializableExtra("clazz");
        // A bean extra takes priority over the plain id. The title is left empty until the details
        // load.
        classId = clazz != null ? clazz.id : getIntent().getStringExtra("class_id");
        tvTitleBar.setText(clazz != null ? clazz.class_name : "");
        loadClassDetail();
    }

    void loadClassDetail() {
        // The last argument is a name built from the id, e.g. class id "37" gives
        // "37_class_detail.json".
        HttpClient.getInstance().post(4097, RequestFactory.createClassParams(interfacesBean.clazz_detail, classId, classId + "_class_detail.json"), ClassDetailActivity.this);
    }

    @Override
    public void initRetrievingData() {
        loadClassDetail();
    }

    @Override
    public void onNetSuccess(NetResult.SuccessResult result) {
        super.onNetSuccess(result);
        dismissDataOrNet();
        if (result.requestCode == 4097) {
            JClassDetailBean detailBean = JsonUtil.getGson().fromJson(result.data, JClassDetailBean.class);
            // A status other than 1 keeps the previous clazz, but the views are still refreshed.
            if (detailBean.status == 1)
                clazz = detailBean.clazz;
            refreshViews();
        } else if (result.requestCode == 4098) {
            JClassDetailBean detailBean = JsonUtil.getGson().fromJson(result.data, JClassDetailBean.class);
            if (detailBean.status == 1) {
                clazz = detailBean.clazz;
                updateRegisterStatus();
                setupPager();
                // Here the event is posted after setupPager, which is the reverse of the order
                // used in refreshViews.
                EventBusHelper.eventBus.postSticky(new EventMessages.ClassDetailEvent(clazz));
            } else {
                ToastUtil.show(detailBean.message);
            }
        }
    }

    @Override
    public void onNetError(NetResult.ErrorResult result) {
        super.onNetError(result);
        if (result.requestCode == 4097)
            showDataOrNet(result.code);
        else if (result.requestCode == 4098) {
            ToastUtil.show(result.message);
        }
    }

    void refreshViews() {
        tvTitleBar.setText(clazz != null ? clazz.class_name : "");
        updateRegisterStatus();
        // Posted before the pager adds its fragments, so they find this class rather than an
        // earlier one when they register.
        EventBusHelper.eventBus.postSticky(new EventMessages.ClassDetailEvent(clazz));
        setupPager();
    }

    void updateRegisterStatus() {
        // Status 2 hides the badge. Status 1 shows it on colorImgBg and status 0 on colorMainTone.
        // Any other value, such as 3, leaves the badge's visibility, text and color as they were.
        if (clazz.register_status == 2) {
            tvRegisterStatus.setVisibility(View.GONE);
        } else if (clazz.register_status == 1) {
            tvRegisterStatus.setVisibility(View.VISIBLE);
            tvRegisterStatus.setText(clazz.register_status_name);
            tvRegisterStatus.setBackgroundColor(MyApplication.getResColor(R.color.colorImgBg));
        } else if (clazz.register_status == 0) {
            tvRegisterStatus.setVisibility(View.VISIBLE);
            tvRegisterStatus.setText(clazz.register_status_name);
            tvRegisterStatus.setBackgroundColor(MyApplication.getResColor(R.color.colorMainTone));
        }
        // Checked last, so a class with is_register 0 always hides the badge, whatever its status.
        if (clazz.is_register == 0)
            tvRegisterStatus.setVisibility(View.GONE);


    }

    void setupPager() {
        // A new adapter is made on each refresh, so the pages are rebuilt for the current clazz.
        pagerAdapter = new ClassPagerAdapter(getSupportFragmentManager(), clazz);
        // Setting the offscreen limit to the page count keeps every tab's page alive while the
        // user switches tabs.
        pageContent.setOffscreenPageLimit(pagerAdapter.getCount());
        pageContent.setNoScroll(true);
        pageContent.setAdapter(pagerAdapter);
        tlTopIndicator.setupWithViewPager(pageContent);
        pageContent.setCurrentItem(0);
        ScreenUtil.setupIndicator(tlTopIndicator);
    }

    @OnClick({R.id.iv_back, R.id.tv_register_status})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_register_status:
                // Only statuses 0 and 3 send a registration request. Taps in any other state do
                // nothing.
                if (clazz.register_status == 0 || clazz.register_status == 3)
                    HttpClient.getInstance().post(4098, RequestFactory.createClassIdParams(interfacesBean.clazz_register, clazz.id), this);
                break;
        }
    }

    public static void checkAndOpen(final Context context, final ClazzBean clazz) {
        // This method is static and has no activity to receive results, so it uses the raw xUtils
        // client with its own callback.
        HttpClient.getInstance().getHttp().post(RequestFactory.createClassIdParams(ApiConfig.getInstance().clazz_user_status,clazz.id),new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Responses that fail isValidResponse are dropped without any message to the user.
                if (null != result.toString() && ApiConfig.isValidResponse(result.toString())) {
                    BaseBean baseBean = JsonUtil.getGson().fromJson(result.toString(), BaseBean.class);
                    if (baseBean.status == 1) {
                        // A class_type of 4 opens the live_url in BaseWebActivity with type 8. Any
                        // other type opens this screen.
                        if (clazz.class_type != 4) {//非直播
                            launch(context, clazz);
                        } else {//直播跳转
                            Intent intent = new Intent(context, BaseWebActivity.class);
                            intent.putExtra("url", clazz.live_url);
                            intent.putExtra("title", clazz.class_name);
                            intent.putExtra("type", 8);
                            context.startActivity(intent);
                        }
                    } else {
                        ToastUtil.show(baseBean.message);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtil.show("网络连接失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

        });
    }

    /**
     * Opens the screen directly, without the status check that checkAndOpen makes.
     */
    public static void launch(Context context, ClazzBean clazz) {
        Intent intent = new Intent(context, ClassDetailActivity.class);
        intent.putExtra("clazz", clazz);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_detail;
    }

}
