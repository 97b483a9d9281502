/*
 * Shows the main tabbed screen after login. initViewData registers for events, resumes push, and
 * opens a per-user LitePal database. It then requests the interface JSON (4369) and the user's
 * classes (4370) and builds the tabs. The tab set depends on the saved key_system_type and the
 * flavor. The class reply turns each class_uuid into a push tag, and banner events switch the
 * current tab.
 */
package com.callerix.ccr_organ.ui;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.ClassResourceBean;
import com.callerix.ccr_organ.bean.ClazzBean;
import com.callerix.ccr_organ.bean.CourseBean;
import com.callerix.ccr_organ.bean.DownloadCourse;
import com.callerix.ccr_organ.bean.DownloadSortBean;
import com.callerix.ccr_organ.bean.JClazzBean;
import com.callerix.ccr_organ.bean.JsonResourceBean;
import com.callerix.ccr_organ.bean.ResourceDownload;
import com.callerix.ccr_organ.bean.ScormBean;
import com.callerix.ccr_organ.bean.ScormStudy;
import com.callerix.ccr_organ.download.DownloadInfo;
import com.callerix.ccr_organ.fragment.CategoryObjectFragment;
import com.callerix.ccr_organ.fragment.CelaThematicClassFragment;
import com.callerix.ccr_organ.fragment.ExamCenterFragment;
import com.callerix.ccr_organ.fragment.HomeFragment;
import com.callerix.ccr_organ.fragment.LearnCenterFragment;
import com.callerix.ccr_organ.fragment.SettingFragment;
import com.callerix.ccr_organ.fragment.SmartPartyBuildingFragment;
import com.callerix.ccr_organ.util.AppFlavor;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.util.LogUtil;
import com.callerix.ccr_organ.util.PreferenceHelper;
import com.callerix.ccr_organ.util.event.EventBusHelper;
import com.callerix.ccr_organ.util.event.EventMessages;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult;
import com.callerix.ccr_organ.util.net.RequestFactory;

import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;
import org.litepal.LitePalDB;

public class MainActivity extends BaseActivity {

    private String[] tabTitles;
    /**
     * Default tab set, kept for system type 3 or the ccr_organ_bj flavor. Fragments, icons and
     * titles are parallel arrays matched by index.
     */
    private Class[] tabFragments = {HomeFragment.class, CategoryObjectFragment.class, LearnCenterFragment.class, CelaThematicClassFragment.class, ExamCenterFragment.class};
    private int[] tabIcons = {R.drawable.tab_home, R.drawable.tab_category, R.drawable.tab_learn, R.drawable.tab_class, R.drawable.tab_test};
    @BindView(R.id.tabhost)
    FragmentTabHost mTabHost;
    /**
     * Passed as the sequence argument of JPushInterface.setTags.
     */
    private int pushTagSeed = 19088743;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViewData() {
        EventBusHelper.register(this);
        // Push is resumed if it was stopped, before the registration ID is read and logged.
        if (JPushInterface.isPushStopped(this))
            JPushInterface.resumePush(this);
        JPushInterface.getRegistrationID(this);
        LogUtil.log("极光=" + JPushInterface.getRegistrationID(this));

        // The database is named from MyApplication.getDbPrefix() plus "_DB" at version 7. The
        // listed model classes are registered, LitePal.use makes later LitePal calls use this
        // database, and getDatabase opens it immediately.
        LitePalDB litePalDB = new LitePalDB(MyApplication.getDbPrefix() + "_DB", 7);
        litePalDB.addClassName(ScormBean.class.getName());
        litePalDB.addClassName(CourseBean.class.getName());
        litePalDB.addClassName(ScormStudy.class.getName());
        litePalDB.addClassName(DownloadCourse.class.getName());
        litePalDB.addClassName(ResourceDownload.class.getName());
        litePalDB.addClassName(DownloadInfo.class.getName());
        litePalDB.addClassName(DownloadSortBean.class.getName());
        litePalDB.addClassName(ClassResourceBean.class.getName());
        litePalDB.addClassName(JsonResourceBean.Data.class.getName());

        LitePal.use(litePalDB);
        LitePal.getDatabase();
        MyApplication.checkLogin();
        HttpClient.getInstance().get(4369, RequestFactory.createUriRequest("https://www.portal.example/mobile/tiger2017_bjrd.json"), this);
        HttpClient.getInstance().post(4370,
                RequestFactory.createTypeRequestParams(interfacesBean.clazz, 0, ""), this);

        // The fifth title is tab_xxjl for type 3 outside ccr_organ_bj, and tab_test_center
        // otherwise. The type defaults to 2 if it was never saved.
        tabTitles = new String[]{getResources().getString(R.string.tab_home), getResources().getString(R.string.tab_category), getResources().getString(R.string.tab_learning_center), getResources().getString(R.string.tab_class),
                PreferenceHelper.getInstance().get("key_system_type", 2) == 3 && !AppFlavor.getFlavor().equals("ccr_organ_bj") ? getResources().getString(R.string.tab_xxjl) : getResources().getString(R.string.tab_test_center)
        };

        // The empty branch keeps the defaults. For any other type outside ccr_organ_bj, all three
        // arrays are replaced together; type 2, for example, puts SettingFragment at index 3 and
        // SmartPartyBuildingFragment at index 4.
        if (PreferenceHelper.getInstance().get("key_system_type", 2) == 3 || AppFlavor.getFlavor().equals("ccr_organ_bj")) {
        } else {
            tabFragments = new Class[]{HomeFragment.class, CategoryObjectFragment.class, LearnCenterFragment.class, SettingFragment.class, SmartPartyBuildingFragment.class};
            tabIcons = new int[]{R.drawable.tab_home, R.drawable.tab_category, R.drawable.tab_learn, R.drawable.tab_set, R.drawable.tab_party};
            tabTitles = new String[]{getResources().getString(R.string.tab_home), getResources().getString(R.string.tab_category), getResources().getString(R.string.tab_learning_center), getResources().getString(R.string.tab_set), getResources().getString(R.string.tab_smart_party_building)};
        }
        setupTabs(tabTitles);
        // With no network, the screen opens on the learning-center tab at index 2 and starts the
        // download manager on top.
        if (!HttpClient.isNetworkAvailable()) {
            mTabHost.setCurrentTab(2);
            startActivity(new Intent(this, DownloadManageActivity.class));
        }
    }

    private void setupTabs(String[] tabTitles) {
        mTabHost.removeAllViews();
        // Fragments are shown in the realtabcontent container, and the dividers between tab
        // indicators are removed.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        TabWidget widget = mTabHost.getTabWidget();
        widget.setDividerDrawable(null);
        // The count comes from the field, which is the same array the caller passes in; each index
        // adds one fragment class with its indicator.
        int numTabs = this.tabTitles.length;
        for (int i = 0; i < numTabs; i++) {
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tabTitles[i])
                    .setIndicator(buildTabIndicator(i));
            mTabHost.addTab(tabSpec, tabFragments[i], null);
        }
    }

    /**
     * 创建tab选项
     */
    private View buildTabIndicator(int index) {
        // Each tab gets its own inflated tab_indicator view, filled with the icon and title at the
        // same index.
        View view = getLayoutInflater().inflate(R.layout.tab_indicator, null);
        ImageView icon = view.findViewById(R.id.iv_icon);
        TextView title = view.findViewById(R.id.tv_icon);
        icon.setImageResource(tabIcons[index]);
        title.setText(tabTitles[index]);

        return view;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = getIntent();
        // The code-1001 "data" extra is only logged here.
        if (intent != null && intent.getIntExtra("code", 0) == 1001) {
            LogUtil.log("********************" + intent.getStringExtra("data"));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onNetSuccess(NetResult.SuccessResult result) {
        super.onNetSuccess(result);

        switch (result.requestCode) {
            case 4369:
                // A non-empty reply is cached under interfaceJson, the same key LoginActivity
                // writes.
                if (!TextUtils.isEmpty(result.data))
                    sharedPreUtil.put("interfaceJson", result.data);
                break;
            case 4370:
                JClazzBean jClazzBean = JsonUtil.getGson().fromJson(result.data, JClazzBean.class);
                // Collecting the IDs into a HashSet drops duplicate class_uuid values before they
                // are sent as push tags.
                HashSet<String> classTags = new HashSet<>();
                List<ClazzBean> clazz = jClazzBean.clazz;
                for (ClazzBean classBean : clazz) {
                    classTags.add(classBean.class_uuid);
                }
                JPushInterface.setTags(this, pushTagSeed, classTags);
                break;
        }
    }

    @Override
    public void onNetError(NetResult.ErrorResult error) {
        super.onNetError(error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvsHomeBannerClazz(EventMessages.HomeBannerEvent event) {
        // Banner type 3 selects index 4, which is the exam center or the party-building tab
        // depending on the tab set. Any other type selects the category tab.
        if (event.type == 3)
            mTabHost.setCurrentTab(4);
        else
            mTabHost.setCurrentTab(1);
    }
}
