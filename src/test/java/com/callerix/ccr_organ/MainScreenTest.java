/*
 * Drives the main screen under Robolectric on a tall screen qualifier, signing in through the
 * login form and building each started activity from the intent it was given. Helpers switch
 * FragmentTabHost tabs and idle the main looper before looking up the fragment. They also collect
 * TextView texts by id in layout order, with rows waiting until an expected list appears. Two
 * identities are compared: zhangsan on the default system type, and lisi after tapping the type
 * switch. Each identity gets its own tabs, push tags, database file and pages. Every test starts
 * with Portal.start and ends with Portal.destroyBuilt.
 */
package com.callerix.ccr_organ;

import static com.callerix.ccr_organ.Portal.build;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.callerix.ccr_organ.ui.AboutActivity;
import com.callerix.ccr_organ.ui.BaseWebActivity;
import com.callerix.ccr_organ.ui.ClassDetailActivity;
import com.callerix.ccr_organ.ui.DownloadManageActivity;
import com.callerix.ccr_organ.ui.LearnRecordActivity;
import com.callerix.ccr_organ.ui.LoginActivity;
import com.callerix.ccr_organ.ui.MainActivity;
import com.callerix.ccr_organ.ui.ModifyPwActivity;
import com.callerix.ccr_organ.ui.MyClassActivity;
import com.callerix.ccr_organ.ui.PersonalInfoActivity;
import com.callerix.ccr_organ.ui.SearchActivity;
import com.callerix.ccr_organ.ui.SetActivity;
import com.callerix.ccr_organ.ui.SystemChangeActivity;
import com.callerix.ccr_organ.util.ApiConfig;
import com.callerix.ccr_organ.util.PreferenceHelper;
import com.callerix.ccr_organ.util.event.EventBusHelper;
import com.callerix.ccr_organ.util.event.EventMessages;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.RequestCallback;
import com.callerix.ccr_organ.util.net.RequestFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;

/** The main screen and its tabs by identity, learning centre, settings, identity switch, classes, category. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MainScreenTest {
    @Before
    public void setUp() {
        Portal.start();
    }

    @After
    public void tearDown() {
        // Also called in the middle of the settings test, to leave the screen while a cache clear
        // is still running.
        Portal.destroyBuilt();
    }

    /** Signs in on the login screen, as identity 2 when asked, and opens the main screen. */
    private MainActivity main(String account, boolean identity2) {
        LoginActivity login = Portal.openLogin();
        // Tapping the type label before typing selects the other system type for this sign-in;
        // every test signs lisi in this way.
        if (identity2) Portal.tap(login, R.id.tv_system_type);
        Portal.type(login, R.id.et_username, account);
        Portal.type(login, R.id.et_password, "123456");
        Portal.tap(login, R.id.btn_login);
        // The login tap only starts MainActivity by intent, so the test builds it itself from the
        // next started intent.
        return build(MainActivity.class, Portal.nextStarted());
    }

    private static FragmentTabHost host(MainActivity main) {
        return main.findViewById(R.id.tabhost);
    }

    private static Fragment tab(MainActivity main, int index) {
        host(main).setCurrentTab(index);
        // Setting the tab only queues the fragment transaction; idling the main looper runs it, so
        // the tag lookup finds the attached fragment instead of null.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag(host(main).getCurrentTabTag());
    }

    /** The texts of the views with this id under root, in order. */
    private static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        // Pre-order and depth-first: a matching TextView is added before anything beneath it, and
        // children are visited in index order, so a list yields one text per bound row in
        // on-screen order.
        if (root.getId() == id && root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
        return out;
    }

    private static List<String> rows(RecyclerView list, int id, String... expected) {
        try {
            // On timeout waitUntil throws AssertionError; asserting equality again replaces that
            // with a failure showing expected and actual rows side by side.
            Portal.waitUntil(() -> texts(list, id).equals(Arrays.asList(expected)));
        } catch (AssertionError e) {
            assertEquals(Arrays.asList(expected), texts(list, id));
        }
        return texts(list, id);
    }

    private static void click(RecyclerView list, int position) {
        // Only positions with a bound view holder can be clicked; any other position gives a null
        // holder and a NullPointerException here.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String loadedUrl(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    private static ConnectivityManager network() {
        // The application's ConnectivityManager, whose shadow lets tests drop the active network
        // by setting null and restore it later.
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Test
    public void startGivesEachIdentityItsTabsPushTagsAndDatabase() {
        // The first activity is kept in its own variable because main is reassigned below, and the
        // lambda needs an effectively final reference.
        MainActivity zhangsan = main("zhangsan", false), main = zhangsan;
        assertEquals(Arrays.asList("首页", "分类", "学习中心", "专题班", "学习交流"), texts(host(main), R.id.tv_icon));
        // Tags are compared as sets, so their order does not matter; zhangsan must end with
        // exactly two class tags.
        Portal.waitUntil(() -> new HashSet<>(Arrays.asList("class-0001", "class-0004")).equals(JPushInterface.getTags(zhangsan)));
        // Type 0 in the latest class request body is the my-classes list, which the enrolment tab
        // later replaces with type 1.
        assertTrue(Portal.lastParams("clazz").contains("\"type\":\"0\""));
        assertTrue(LitePal.getDatabase().getPath().endsWith("user_1001_DB.db"));
        assertTrue(loadedUrl(tab(main, 4).getActivity()).contains("/page/exam_user_list?user_id=1001"));

        // The event value is not the tab index: banner value 3 selects tab 4, and value 2 selects
        // tab 1.
        EventBusHelper.eventBus.post(new EventMessages.HomeBannerEvent(3));
        assertEquals(4, host(main).getCurrentTab());
        EventBusHelper.eventBus.post(new EventMessages.HomeBannerEvent(2));
        assertEquals(1, host(main).getCurrentTab());

        // Emptying the stored endpoint table makes lisi's sign-in fetch it again, and the fetched
        // table is then checked for user_swap_identity.
        PreferenceHelper.getInstance().put("interfaceJson", "");
        main = main("lisi", true);
        assertEquals(Arrays.asList("首页", "分类", "学习中心", "设置", "智慧党建"), texts(host(main), R.id.tv_icon));
        MainActivity lisi = main;
        // lisi must end with only one tag, so zhangsan's second tag has to be replaced rather than
        // added to.
        Portal.waitUntil(() -> JPushInterface.getTags(lisi).equals(new HashSet<>(Arrays.asList("class-0001"))));
        assertTrue(PreferenceHelper.getInstance().get("interfaceJson", "").contains("user_swap_identity"));
        assertTrue(LitePal.getDatabase().getPath().endsWith("user_1002_DB.db"));
    }

    @Test
    public void startWithoutNetworkOpensTheLearningCentreAndDownloads() {
        Intent next = Portal.signIn("zhangsan", "123456");
        // The network is removed after sign-in but before MainActivity is built, so the offline
        // start selects tab 2 and starts the downloads screen next.
        shadowOf(network()).setActiveNetworkInfo(null);
        MainActivity main = build(MainActivity.class, next);
        assertEquals(2, host(main).getCurrentTab());
        assertEquals(DownloadManageActivity.class.getName(), Portal.nextStarted().getComponent().getClassName());
    }

    @Test
    public void learningCentreOpensTheDesignatedExamPage() {
        MainActivity main = main("zhangsan", false);
        View centre = tab(main, 2).getView();
        assertEquals(Arrays.asList("张三"), texts(centre, R.id.tv_username));
        Portal.tap(main, R.id.rl_exam);
        Intent next = Portal.nextStarted();
        assertEquals("专项考试", next.getStringExtra("title"));
        // The title and type -1 mark the exam page, and the URL carries zhangsan's user id 1001.
        assertEquals(-1, next.getIntExtra("type", 0));
        assertTrue(loadedUrl(build(BaseWebActivity.class, next)).contains("/page/exam_user_list?user_id=1001"));
    }

    @Test
    public void switchingIdentityRestartsMainWithTheOtherTabs() {
        MainActivity main = main("lisi", true);
        // For lisi, tab 3 is settings, going by the labels checked in the first test, and it holds
        // rl_system_type.
        tab(main, 3);
        Portal.tap(main, R.id.rl_system_type);
        Intent open = Portal.nextStarted();
        SystemChangeActivity change = build(SystemChangeActivity.class, open);
        RecyclerView list = change.findViewById(R.id.recyclerView);
        rows(list, R.id.tv_name, "企业学员", "机关干部");
        click(list, 0);
        assertTrue(change.isFinishing());
        // Picking row 0 closes the screen without any swap request; row 1 below is the one that
        // asks for system type 3.
        assertNull(Portal.lastParams("user_swap_identity"));

        // An account disabled meanwhile: the switch is refused and the signed-in identity stays.
        Portal.setUserStatus("lisi", "0");
        // The same opening intent is reused to build a fresh change screen for each attempt.
        change = build(SystemChangeActivity.class, open);
        list = change.findViewById(R.id.recyclerView);
        rows(list, R.id.tv_name, "企业学员", "机关干部");
        click(list, 1);
        Portal.answered(change, 3);
        // After the refusal, the signed-in user keeps system type 2 and status 1, and the change
        // screen stays open.
        assertEquals(2, MyApplication.getUserInfo().system_type);
        assertEquals(1, MyApplication.getUserInfo().user_status);
        assertTrue(!change.isFinishing());
        // Restoring status 1 lets the third attempt succeed.
        Portal.setUserStatus("lisi", "1");

        change = build(SystemChangeActivity.class, open);
        list = change.findViewById(R.id.recyclerView);
        rows(list, R.id.tv_name, "企业学员", "机关干部");
        click(list, 1);
        Intent next = Portal.nextStarted();
        // CLEAR_TASK on the restart intent drops the old main screen, and the rebuilt one shows
        // the type-3 tabs, which are the same labels zhangsan has.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(3, (int) PreferenceHelper.getInstance().get("key_system_type", 0));
        main = build(MainActivity.class, next);
        assertEquals(Arrays.asList("首页", "分类", "学习中心", "专题班", "学习交流"), texts(host(main), R.id.tv_icon));
    }

    @Test
    public void partyBuildingTabOpensEachModulesPage() {
        MainActivity main = main("lisi", true);
        View party = tab(main, 4).getView();
        assertEquals(Arrays.asList("智慧党建"), texts(party, R.id.tv_title_bar));
        RecyclerView grid = party.findViewById(R.id.recyclerView);
        rows(grid, R.id.tv_iv_name, "党建要闻", "三会一课", "通知公告", "学习测评");
        // Positions 0 and 3 are checked: module 0 opens an info list with category_id 2, module 3
        // opens the exam list, and both carry lisi's system_type 2.
        for (int i : new int[]{0, 3}) {
            // The click goes to item_view inside the row, not to the row's root view.
            grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_view).performClick();
            Intent next = Portal.nextStarted();
            BaseWebActivity page = build(BaseWebActivity.class, next);
            assertEquals(texts(grid, R.id.tv_iv_name).get(i), next.getStringExtra("title"));
            assertTrue(loadedUrl(page).contains(i == 0 ? "/page/info_list?category_id=2&system_type=2" : "/page/exam_user_list?system_type=2"));
        }
    }

    @Test
    public void settingsFromTheLearningCentre() throws InterruptedException {
        MainActivity main = main("zhangsan", false);
        tab(main, 2);
        Portal.tap(main, R.id.rl_set);
        SetActivity set = build(SetActivity.class, Portal.nextStarted());
        PreferenceHelper prefs = PreferenceHelper.getInstance();

        Portal.tap(set, R.id.tb_mobile);
        // A single tap on the mobile toggle sets both mobile_download and mobile_play.
        assertTrue(prefs.get("mobile_download", false) && prefs.get("mobile_play", false));

        Portal.tap(set, R.id.rl_definition);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        findText(dialog, "高清").performClick();
        // Choosing the high-definition option stores 3 in definition_download and shows the same
        // label on the settings row.
        assertEquals(3, (int) prefs.get("definition_download", 0));
        assertEquals("高清", ((TextView) set.findViewById(R.id.tv_definition)).getText().toString());

        Portal.tap(set, R.id.rl_clear_cache);
        Portal.waitUntil(() -> "清除缓存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0 M", ((TextView) set.findViewById(R.id.tv_cache_size)).getText().toString());

        Portal.tap(set, R.id.rl_change_pw);
        assertEquals(ModifyPwActivity.class.getName(), Portal.nextStarted().getComponent().getClassName());
        Portal.tap(set, R.id.rl_about);
        AboutActivity about = build(AboutActivity.class, Portal.nextStarted());
        assertTrue(((TextView) about.findViewById(R.id.tv_version)).getText().toString().startsWith(about.getString(R.string.app_name)));

        Portal.tap(set, R.id.tv_signout);
        Intent next = Portal.nextStarted();
        assertTrue(set.isFinishing());
        // The default "x" would come back if the key were absent, so getting "" shows that
        // sign-out stored an empty password, while the login screen still prefills the account
        // name.
        assertEquals("", prefs.get("user_password", "x"));
        LoginActivity login = build(LoginActivity.class, next);
        assertEquals("zhangsan", ((TextView) login.findViewById(R.id.et_username)).getText().toString());
        assertEquals("", ((TextView) login.findViewById(R.id.et_password)).getText().toString());

        // Leaving the screen while the cache is cleared: the finished clearing finds no screen to update.
        Throwable[] crash = new Throwable[1];
        // Any error that escapes the Rx chain goes into the array instead of the default handler;
        // the one-second sleep and idle let the background clear finish and deliver its result,
        // and reset restores the handler before the check.
        RxJavaPlugins.setErrorHandler(e -> crash[0] = e);
        Portal.tap(set, R.id.rl_clear_cache);
        Portal.destroyBuilt();
        TimeUnit.SECONDS.sleep(1);
        Portal.idle();
        RxJavaPlugins.reset();
        assertNull(crash[0]);
    }

    private static View findText(View root, String text) {
        // Returns the first match in pre-order, or null when none exists; callers click the result
        // directly, so a missing label fails with NullPointerException.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = findText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    @Test
    public void classesTabListsMyClassesAndThoseOpenForEnrolment() {
        MainActivity main = main("zhangsan", false);
        View classes = tab(main, 3).getView();
        RecyclerView list = classes.findViewById(R.id.recyclerView);
        Portal.answered(tab(main, 3), 2);
        rows(list, R.id.tv_class_name, "2024年度干部综合能力提升班", "青年干部数字化训练营");
        ((TabLayout) classes.findViewById(R.id.tl_top_indicator)).getTabAt(1).select();
        rows(list, R.id.tv_class_name, "法治素养专题班", "人大工作直播课堂");
        // Selecting the second top tab reloads the list with type 1, which holds the classes open
        // for enrolment.
        assertTrue(Portal.lastParams("clazz").contains("\"type\":\"1\""));
        // a my-classes load still pending at the switch is answered after it: the enrolment rows stay
        HttpClient.getInstance().post(4097, RequestFactory.createTypeRequestParams(ApiConfig.getInstance().clazz, 0, "user_class.json"), (RequestCallback) tab(main, 3));
        Portal.answered(tab(main, 3), 4);
        rows(list, R.id.tv_class_name, "法治素养专题班", "人大工作直播课堂");
        click(list, 0);
        Intent next = Portal.nextStarted();
        assertEquals(ClassDetailActivity.class.getName(), next.getComponent().getClassName());

        // lisi has no classes tab, since her tab 3 is settings, so her classes are reached from
        // the learning centre and list a single class.
        main = main("lisi", true);
        tab(main, 2);
        Portal.tap(main, R.id.rl_class);
        MyClassActivity mine = build(MyClassActivity.class, Portal.nextStarted());
        rows(mine.findViewById(R.id.recyclerView), R.id.tv_class_name, "2024年度干部综合能力提升班");
        Portal.tap(mine, R.id.iv_back);
        assertTrue(mine.isFinishing());
    }

    @Test
    public void emptyClassListKeepsTitleAndTabsUsable() {
        MainActivity main = main("zhangsan", false);
        // The active network is saved here so it can be restored before the tab switch.
        NetworkInfo online = network().getActiveNetworkInfo();
        shadowOf(network()).setActiveNetworkInfo(null);
        View classes = tab(main, 3).getView();
        View hint = classes.findViewById(R.id.rl_hint_view);
        Portal.waitUntil(() -> hint.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", ((TextView) hint.findViewById(R.id.tv_hint)).getText().toString());
        View tabs = classes.findViewById(R.id.tl_top_indicator);
        // The hint must share its parent with the tab strip while the strip stays shown, so the
        // empty state sits beside the tabs instead of covering them.
        assertTrue(tabs.isShown() && hint.getParent() == tabs.getParent());
        // Both loads of the first show (BaseFragment.onStart and the fragment's own) end offline first.
        Portal.answered(tab(main, 3), 2);

        shadowOf(network()).setActiveNetworkInfo(online);
        ((TabLayout) classes.findViewById(R.id.tl_top_indicator)).getTabAt(1).select();
        // Both conditions are awaited together: the online type-1 load must go out and also hide
        // the hint again.
        Portal.waitUntil(() -> hint.getVisibility() == View.GONE && Portal.lastParams("clazz").contains("\"type\":\"1\""));
    }

    @Test
    public void categoryTabShowsEachCategorysCourses() {
        MainActivity main = main("zhangsan", false);
        View category = tab(main, 1).getView();
        RecyclerView categories = category.findViewById(R.id.rv_category), courses = category.findViewById(R.id.recyclerView);
        rows(categories, R.id.tv_name, "党的理论", "法律法规", "业务能力");
        // Before any click, the first category's courses are listed; clicking category 1 swaps in
        // three others, and the second of these carries course_id 4.
        rows(courses, R.id.tv_course_name, "党章党规知识解读", "新时代党的理论学习");
        click(categories, 1);
        rows(courses, R.id.tv_course_name, "应急管理与风险防范", "行政法基础", "民法典案例精讲");
        click(courses, 1);
        assertEquals(4, Portal.nextStarted().getIntExtra("course_id", 0));
        Portal.tap(main, R.id.iv_right);
        assertEquals(SearchActivity.class.getName(), Portal.nextStarted().getComponent().getClassName());
    }

    @Test
    public void learningRecordAndPersonalInfoFromTheLearningCentre() throws Exception {
        MainActivity main = main("zhangsan", false);
        tab(main, 2);
        Portal.tap(main, R.id.rl_learn_record);
        LearnRecordActivity record = build(LearnRecordActivity.class, Portal.nextStarted());
        RecyclerView list = record.findViewById(R.id.recyclerView);
        rows(list, R.id.tv_name, "2024年度学习档案");
        click(list, 0);
        // The record row's URL combines user id 1001 with the row's year, 2024.
        assertTrue(Portal.nextStarted().getStringExtra("url").endsWith("/page/user_record?user_id=1001&year=2024"));

        Portal.tap(main, R.id.view_top);
        PersonalInfoActivity info = build(PersonalInfoActivity.class, Portal.nextStarted());
        assertTrue(((TextView) info.findViewById(R.id.tv_info)).getText().toString().startsWith("姓名：张三\n性别：男"));
        Portal.tap(info, R.id.iv_avatar);
        // The avatar tap starts a picker for a result. Answering it with a three-byte file from
        // the cache directory drives the upload, and the stored avatar path ends in the user id
        // joined to the file name, 1001_me.png.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        File image = new File(info.getCacheDir(), "me.png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Portal.waitUntil(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(MyApplication.getUserInfo().avatar.endsWith("/img/1001_me.png"));
    }
}
