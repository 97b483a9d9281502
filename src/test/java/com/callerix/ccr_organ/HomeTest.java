/*
 * Signs in through the login screen as one of two identities and checks the home tab of
 * MainActivity: the order of HomeAdapter's row types, the screen and extras each tap starts, the
 * notice badge, pull-to-refresh, suggestions, messages and scan login. home() fills the main
 * controller and list fields that row, rows, tab and fragment read, so every test calls it first,
 * and tearDown destroys main and whatever Portal built. A tap is checked through the next started
 * intent, and web screens are built so the URL their WebView loaded can be fetched and its body
 * searched. Some tests pass replies straight to HomeFragment.onNetSuccess or onNetError to drive
 * the badge and the lecturer grid.
 */
package com.callerix.ccr_organ;

import static com.callerix.ccr_organ.Portal.build;
import static com.callerix.ccr_organ.Portal.findWebView;
import static com.callerix.ccr_organ.Portal.idle;
import static com.callerix.ccr_organ.Portal.text;
import static com.callerix.ccr_organ.Portal.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.callerix.ccr_organ.adapter.HomeAdapter;
import com.callerix.ccr_organ.bean.ClazzBean;
import com.callerix.ccr_organ.bean.Multipleitem;
import com.callerix.ccr_organ.fragment.HomeFragment;
import com.callerix.ccr_organ.ui.BaseWebActivity;
import com.callerix.ccr_organ.ui.CourseDetailActivity;
import com.callerix.ccr_organ.ui.CourseListActivity;
import com.callerix.ccr_organ.ui.HomeClassActivity;
import com.callerix.ccr_organ.ui.HomeSubjectActivity;
import com.callerix.ccr_organ.ui.LecturerDetailActivity;
import com.callerix.ccr_organ.ui.LecturerListActivity;
import com.callerix.ccr_organ.ui.LoginActivity;
import com.callerix.ccr_organ.ui.MainActivity;
import com.callerix.ccr_organ.ui.MessageListActivity;
import com.callerix.ccr_organ.ui.NewsInfoActivity;
import com.callerix.ccr_organ.ui.ScannerActivity;
import com.callerix.ccr_organ.ui.SuggestActivity;
import com.callerix.ccr_organ.ui.WeekCourseActivity;
import com.callerix.ccr_organ.util.net.NetResult;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The home tab, web pages from it, suggestions, messages and scan login. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Set by home(); it stays null if a test fails before signing in, which is why tearDown checks
     * it.
     */
    ActivityController<MainActivity> main;
    /**
     * The home tab's outer list; the helpers read its adapter's data and bound view holders.
     */
    RecyclerView list;

    @Before
    public void setUp() {
        Portal.start();
    }

    @After
    public void tearDown() {
        // Destroying main and then the screens Portal built keeps activities from leaking into the
        // next test.
        if (main != null) main.destroy();
        Portal.destroyBuilt();
    }

    /** Signs in (switching to identity 2 when asked) and waits for the home tab's rows. */
    void home(String account, boolean identityTwo) {
        LoginActivity login = Portal.openLogin();
        // For identity 2, the system-type switch is tapped before the fields are filled, so the
        // sign-in uses that identity.
        if (identityTwo) Portal.tap(login, R.id.tv_system_type);
        Portal.type(login, R.id.et_username, account);
        Portal.type(login, R.id.et_password, "123456");
        Portal.tap(login, R.id.btn_login);
        main = Robolectric.buildActivity(MainActivity.class, Portal.nextStarted()).setup();
        list = main.get().findViewById(R.id.recyclerView);
        // The wait needs more than one row, not just an adapter, so the home reply has been
        // applied before rows are read.
        Portal.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
    }

    List<Multipleitem> rows() {
        // The adapter's own data list is returned, so reference comparisons show whether a reload
        // replaced it.
        return ((HomeAdapter) list.getAdapter()).getData();
    }

    List<Integer> rowTypes() {
        List<Integer> types = new ArrayList<>();
        for (Multipleitem m : rows()) types.add(m.getItemType());
        return types;
    }

    /** The first home row of this type, scrolled into view. */
    View row(int type) {
        // indexOf gives the first row of that type; row types such as 24 appear twice and only the
        // first is reachable.
        int i = rowTypes().indexOf(type);
        // Scrolling and idling first ensures a view holder is bound, since
        // findViewHolderForAdapterPosition returns null for positions not laid out.
        list.scrollToPosition(i);
        idle();
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static Intent tap(View v) {
        v.performClick();
        return Portal.nextStarted();
    }

    /** Taps item i of the list inside a row. */
    static Intent tapItem(View row, int i) {
        RecyclerView inner = row.findViewById(R.id.recyclerView);
        // Inner lists share the id recyclerView, so the lookup is scoped to the given row.
        return tap(inner.findViewHolderForAdapterPosition(i).itemView);
    }

    static Intent tapBanner(View banner, int position) {
        // The banner's first child is its ViewPager, and pages are picked by position rather than
        // by text.
        ViewPager pager = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        // A limit of 5 keeps each banner page attached, so any of pages 0 to 3 can be found among
        // the pager's children.
        pager.setOffscreenPageLimit(5);
        idle();
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == position * pager.getWidth()) return tap(pager.getChildAt(i));
        throw new AssertionError("no banner page " + position);
    }

    static void opened(Class<?> screen, Intent intent, Object... extras) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Extras come in key-value pairs, so ("id", "1", "type", 8) checks two extras; values must
        // match in type as well, e.g. Integer 8, not "8".
        for (int i = 0; i < extras.length; i += 2) assertEquals(extras[i + 1], intent.getExtras().get((String) extras[i]));
    }

    int tab() {
        // Tab indexes count from 0, so 4 is the fifth tab and 1 is the second.
        return ((FragmentTabHost) main.get().findViewById(R.id.tabhost)).getCurrentTab();
    }

    HomeFragment fragment() {
        // The home fragment is looked up each time, so replies go to whichever instance is
        // attached now.
        for (Object f : main.get().getSupportFragmentManager().getFragments())
            if (f instanceof HomeFragment) return (HomeFragment) f;
        throw new AssertionError("no home tab");
    }

    /** Leaves home for another screen and comes back, as the back key does. */
    void backToHome() {
        // This lifecycle pass is what the notice test relies on to see the badge updated after
        // returning from the message list.
        main.pause().stop().restart().resume();
    }

    /** Builds the web screen the intent opens; returns what the stand-in serves at the URL its WebView loads. */
    static String webPage(Intent intent) throws Exception {
        Activity web = Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();
        String url = shadowOf(findWebView(web.getWindow().getDecorView())).getLastLoadedUrl();
        // The loaded URL only has to start with the intent's url extra, so anything the screen
        // appends to it is allowed.
        assertTrue(url, url.startsWith(intent.getStringExtra("url")));
        return fetch(url);
    }

    static String fetch(String url) throws Exception {
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            // The \A delimiter makes the whole response a single token, so next() returns the full
            // body.
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void typeThreeHomeShowsItsRowsAndEveryTapOpensItsScreen() {
        home("zhangsan", false);
        MainActivity activity = main.get();
        assertEquals(activity.getString(R.string.home_title_name), text(activity, R.id.tv_title_bar));
        // Identity 1's home has exactly these rows in this order, ending with the -1 row.
        assertEquals(Arrays.asList(0, 29, 18, 19, 23, 25, 26, 24, 24, 3, 3, 4, 5, -1), rowTypes());
        // 推荐专题行换标签，专题学习行仍是自己的专题
        TabLayout subjectTabs = row(4).findViewById(R.id.tab_layout);
        // Rows 19 and 4 are bound in turn before the tabs change, so the later tap shows row 19
        // still opens subject 1 after row 4 switched tabs and back.
        row(19);
        row(4);
        subjectTabs.getTabAt(1).select();
        subjectTabs.getTabAt(0).select();
        opened(CourseListActivity.class, tapItem(row(19), 0), "id", "1");
        assertEquals("党的理论", ((TextView) row(18).findViewById(R.id.tv_main_course_title1)).getText());
        Portal.waitUntil(() -> activity.findViewById(R.id.tv_num).getVisibility() == View.VISIBLE);
        // The badge shows the unread count from the home load, here 2.
        assertEquals("2", text(activity, R.id.tv_num));

        View banner = row(0);
        // Banner pages 0 to 3 each open a different kind of screen; page 1 carries a whole
        // ClazzBean rather than an id.
        opened(CourseDetailActivity.class, tapBanner(banner, 0), "course_id", 1);
        assertEquals("2", ((ClazzBean) tapBanner(banner, 1).getSerializableExtra("clazz")).id);
        opened(BaseWebActivity.class, tapBanner(banner, 2), "url", "https://www.portal.example/page/info_list?category_id=1", "type", -1);
        opened(HomeSubjectActivity.class, tapBanner(banner, 3), "subject_id", "1");
        opened(CourseDetailActivity.class, tapItem(row(18), 0), "course_id", 1);
        opened(CourseListActivity.class, tap(row(18).findViewById(R.id.tv_more1)), "title", "党的理论", "type", -3);
        opened(CourseListActivity.class, tapItem(row(19), 0), "id", "1", "type", 8);
        opened(HomeSubjectActivity.class, tap(row(19).findViewById(R.id.tv_more1)), "subject_id", "", "categoryType", 1);

        // The left title button opens the scanner, not a back action, with the scan-login title as
        // an extra.
        opened(ScannerActivity.class, tapTitle(R.id.iv_back), "title", activity.getString(R.string.scanner_login));
        opened(MessageListActivity.class, tapTitle(R.id.iv_right));
        opened(SuggestActivity.class, tapTitle(R.id.iv_suggest));

        // 资讯图片：地址为空只提示；类型1切到第5个标签
        RecyclerView images = row(29).findViewById(R.id.recyclerView);
        images.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertEquals("内容暂未提供，请稍后", toast());
        // An image with no address starts no screen at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        images.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals(4, tab());
    }

    Intent tapTitle(int id) {
        Portal.tap(main.get(), id);
        return Portal.nextStarted();
    }

    @Test
    public void typeTwoHomeShowsNoticesClassesAndCourses() throws Exception {
        home("lisi", true);
        MainActivity activity = main.get();
        assertEquals(activity.getString(R.string.app_name), text(activity, R.id.tv_title_bar));
        // Identity 2 gets a different title and row order; only the first 14 rows are compared
        // here, and the next test checks the rest.
        assertEquals(Arrays.asList(0, 17, 1, 30, 30, 16, 15, 20, 31, 25, 4, 13, 2, 5), rowTypes().subList(0, 14));

        Intent notice = tap(row(17).findViewById(R.id.tv_banner));
        opened(BaseWebActivity.class, notice, "title", "关于开展2024年度网络培训的通知",
                "url", "https://www.portal.example/page/info_detail?user_id=1002&info_id=1");
        // The notice's web page must actually serve the notice body, not just be opened with the
        // right URL.
        assertTrue(webPage(notice).contains("2024年度网络培训即日起开始"));
        opened(BaseWebActivity.class, tap(row(17).findViewById(R.id.iv_recommend_news_more)), "title", "通知公告",
                "url", "https://www.portal.example/page/info_list?user_id=1002");
        assertEquals("1", ((ClazzBean) tapItem(row(1), 0).getSerializableExtra("clazz")).id);
        opened(HomeClassActivity.class, tap(row(1).findViewById(R.id.tv_iv_more)), "class_title", "推荐班级");
        opened(HomeClassActivity.class, tap(row(31).findViewById(R.id.tv_iv_more)), "class_title", "训练营", "type", 3);
        // Row 30 appears twice; only the first is reached, and its second item opens course 2.
        opened(CourseDetailActivity.class, tapItem(row(30), 1), "course_id", 2);
        opened(CourseDetailActivity.class, tapItem(row(2), 0), "course_id", 1);
        opened(CourseListActivity.class, tap(row(2).findViewById(R.id.iv_more)), "title", "党的理论", "type", -3);
        opened(BaseWebActivity.class, tap(row(20).findViewById(R.id.tv_iv_more)),
                "url", "https://www.portal.example/page/info_list?user_id=1002&category_id=2");
        opened(HomeSubjectActivity.class, tap(row(4).findViewById(R.id.iv_more)), "subject_id", "", "categoryType", 1);
        // 两个分类课程行各显示自己的课程
        row(15);
        row(2);
        assertEquals(Arrays.asList("公文写作实务", "沟通与协调能力", "数字政府建设概论"),
                ClassesTest.texts(row(15).findViewById(R.id.recyclerView), R.id.tv_course_name));

        // 底部“更多”切到分类标签
        row(-1).performClick();
        idle();
        assertEquals(1, tab());
    }

    /** Identity 2's reply also carries lecturers, news columns, weekly and exclusive courses; each row opens its screen. */
    @Test
    public void typeTwoHomeOpensLecturersNewsAndWeeklyCourses() throws Exception {
        home("lisi", true);
        // Rows 14 to 20 of identity 2's home, ending with the -1 row.
        assertEquals(Arrays.asList(6, 9, 10, 11, 12, 14, -1), rowTypes().subList(14, 21));
        RecyclerView grid = row(6).findViewById(R.id.recyclerView);
        assertEquals(6, grid.getAdapter().getItemCount());
        // The fourth grid item's more link opens the lecturer list for its category, with that
        // category at tab position 1.
        Intent byCategory = tap(grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_more));
        opened(LecturerListActivity.class, byCategory, "title", "法律法规", "lecturerType", "2", "position", 1);
        LecturerListActivity lecturers = build(LecturerListActivity.class, byCategory);
        RecyclerView rows = CourseTest.list(lecturers, 2);
        // The lecturer list opens on the tab given by the position extra.
        assertEquals(1, CourseTest.tabs(lecturers).getSelectedTabPosition());
        LecturerDetailActivity detail = build(LecturerDetailActivity.class, CourseTest.clickRow(rows, 0));
        assertEquals("赵静", text(detail, R.id.tv_lecturer));
        CourseTest.list(CourseTest.page(detail, 1), 2);
        CourseTest.tabs(lecturers).getTabAt(2).select();
        // Selecting the third tab sends a teacher request whose parameters carry lecturer_type 3.
        Portal.waitUntil(() -> Portal.lastParams("teacher").contains("\"lecturer_type\":\"3\""));
        CourseTest.list(lecturers, 2);
        opened(LecturerDetailActivity.class, tapItem(row(6), 1));

        Intent more = tap(row(9).findViewById(R.id.tv_more));
        opened(NewsInfoActivity.class, more, "title", "培训基地", "url", "https://www.portal.example/api/info_more?category_id=2");
        Intent news = CourseTest.clickRow(CourseTest.list(build(NewsInfoActivity.class, more), 2), 1);
        assertTrue(webPage(news).contains("优秀学员学习心得"));
        // The notice column item opens the same notice page as the identity-2 home notice.
        assertTrue(webPage(tapItem(row(11), 0)).contains("2024年度网络培训即日起开始"));

        opened(CourseListActivity.class, tapItem(row(12), 1), "title", "每周推荐课程", "type", 8, "id", "4");
        Intent week = tap(row(12).findViewById(R.id.tv_more));
        opened(CourseListActivity.class, CourseTest.clickRow(CourseTest.list(build(WeekCourseActivity.class, week), 2), 0),
                "title", "每周推荐课程", "type", 8, "id", "3");
        opened(CourseDetailActivity.class, tapItem(row(14), 0), "course_id", 3);

        // 没有讲师的分类在前时，点分类的更多仍打开它的讲师列表
        NetResult.SuccessResult reply = new NetResult.SuccessResult();
        reply.requestCode = 4097;
        // The first category here has an empty lecturer list, and the second carries the lecturer.
        reply.data = "{\"recommend_lecturer\":{\"lecturer_name\":\"名师推荐\",\"lecturer_category\":[{\"category_id\":\"3\","
                + "\"category\":\"业务能力\",\"lecturer\":[]},{\"category_id\":\"2\",\"category\":\"法律法规\",\"lecturer\":[{\"id\":\"3\",\"lecturer_name\":\"赵静\"}]}]}}";
        fragment().onNetSuccess(reply);
        grid = row(6).findViewById(R.id.recyclerView);
        // The more link at grid position 0 must still open category 2 at position 1, since the
        // empty category shows no grid item.
        opened(LecturerListActivity.class, tap(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_more)),
                "title", "法律法规", "lecturerType", "2", "position", 1);
    }

    @Test
    public void pullingDownReloadsTheHomePage() {
        home("zhangsan", false);
        List<Multipleitem> before = rows();
        View layout = main.get().findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // The touch goes down at y 10 and moves to 40 and then 400 before lifting, a 390-pixel
        // downward drag.
        float[] ys = {10, 40, 400};
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (float y : ys) layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, ys[2], 0));
        // A reference comparison detects the reload because a new data list replaces the old one;
        // the row count stays the same.
        Portal.waitUntil(() -> rows() != before);
        assertEquals(before.size(), rows().size());
    }

    @Test
    public void badgeCapsAtNinetyNineAndHidesAtZeroOrOnError() {
        home("zhangsan", false);
        TextView badge = main.get().findViewById(R.id.tv_num);
        Portal.waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        // Traced: 100 shows 99+, 0 hides the badge, 99 shows 99, while the JPush badge number
        // always gets the raw count.
        int[] counts = {100, 0, 99};
        String[] shown = {"99+", null, "99"};
        for (int i = 0; i < counts.length; i++) {
            NetResult.SuccessResult reply = new NetResult.SuccessResult();
            reply.requestCode = 4113;
            reply.data = "{\"data\":{\"notice_num\":" + counts[i] + "}}";
            fragment().onNetSuccess(reply);
            assertEquals(shown[i] != null, badge.getVisibility() == View.VISIBLE);
            if (shown[i] != null) assertEquals(shown[i], badge.getText().toString());
            assertEquals(counts[i], JPushInterface.getBadgeNumber(main.get()));
        }
        // A failed notice-count request hides the badge and resets the JPush badge to 0.
        fragment().onNetError(new NetResult.ErrorResult(4113, "", 2));
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(0, JPushInterface.getBadgeNumber(main.get()));
    }

    @Test
    public void webContentFromHomeIsThePageTheStandInServes() throws Exception {
        home("zhangsan", false);
        assertTrue(webPage(tapBanner(row(0), 2)).contains("学时认定办法"));
        String news = webPage(tapItem(row(29), 0));
        assertTrue(news.contains("学习动态") && news.contains("三会一课制度学习"));
        RecyclerView topics = row(5).findViewById(R.id.recyclerView);
        // The last topic item in row 5 opens the evaluation page for user 1001.
        Intent test = tapItem(row(5), topics.getAdapter().getItemCount() - 1);
        opened(BaseWebActivity.class, test, "url", "https://www.portal.example/page/evaluation?user_id=1001");
        String evaluation = webPage(test);
        assertTrue(evaluation.contains("新时代党的理论学习 参加测评") && evaluation.contains("成绩 90"));
    }

    @Test
    public void suggestionNeedsMoreThanTenCharacters() {
        home("zhangsan", false);
        SuggestActivity suggest = Robolectric.buildActivity(SuggestActivity.class, tapTitle(R.id.iv_suggest)).setup().get();
        EditText field = suggest.findViewById(R.id.et_suggest);
        // This text is exactly ten characters, so it is rejected and no suggest_save request is
        // sent.
        field.setText("课程很好，希望多一些");
        Portal.tap(suggest, R.id.tv_right);
        assertEquals("请输入10个字以上", toast());
        assertNull(Portal.lastParams("suggest_save"));
        // Fourteen characters pass, and success clears the field.
        field.setText("课程很好，希望多一些案例教学");
        Portal.tap(suggest, R.id.tv_right);
        Portal.waitUntil(() -> "提交成功".equals(toast()));
        assertEquals("", field.getText().toString());
        assertTrue(Portal.lastParams("suggest_save").contains("课程很好，希望多一些案例教学"));
    }

    @Test
    public void openingANoticeMarksItReadAndTheBadgeDrops() {
        home("zhangsan", false);
        TextView badge = main.get().findViewById(R.id.tv_num);
        Portal.waitUntil(() -> "2".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class, tapTitle(R.id.iv_right)).setup().get();
        RecyclerView notices = messages.findViewById(R.id.recyclerView);
        // Three notices are listed, but the badge only counted 2 as unread.
        Portal.waitUntil(() -> notices.getAdapter().getItemCount() == 3);
        for (int i = 0; i < 2; i++) {
            int at = i;
            notices.findViewHolderForAdapterPosition(i).itemView.performClick();
            Portal.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().length() > 0
                    && Portal.lastParams("notice_detail").contains("\"notice_id\":\"" + (3 - at) + "\""));
            ShadowDialog.getLatestDialog().dismiss();
            backToHome();
            // After the first notice, the badge drops to 1; after the second, the JPush badge
            // reaches 0 and the badge is hidden.
            if (i == 0) Portal.waitUntil(() -> "1".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);
        }
        Portal.waitUntil(() -> JPushInterface.getBadgeNumber(main.get()) == 0);
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void scanningTheWebLoginCodeSignsTheWebPageIn() throws Exception {
        home("zhangsan", false);
        // The scan code is taken from the web login page, as a scanned QR code would be.
        Matcher m = Pattern.compile("<p id=\"qr\">([^<]+)</p>").matcher(fetch("https://www.portal.example/qr/login"));
        assertTrue(m.find());
        String code = m.group(1);
        Intent open = tapTitle(R.id.iv_back);
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, open).setup().get();
        Portal.type(scanner, R.id.et_code, "https://www.portal.example/");
        Portal.tap(scanner, R.id.btn_scan);
        // A URL that is not a login code is rejected at once with an invalid-code toast.
        assertEquals("无效的二维码", toast());
        Portal.type(scanner, R.id.et_code, code);
        Portal.tap(scanner, R.id.btn_scan);
        Portal.waitUntil(() -> scanner.findViewById(R.id.btn_login).getVisibility() == View.VISIBLE);
        // The status page for this code is derived by replacing /qr/scan with /qr/login in it.
        String state = code.replace("/qr/scan", "/qr/login");
        // The web page reports the code as scanned before the phone confirms the login.
        assertTrue(fetch(state).contains("已扫描"));
        Portal.tap(scanner, R.id.btn_login);
        Portal.waitUntil(scanner::isFinishing);
        assertEquals("登录成功", toast());
        // After confirming, the web page shows the signed-in user.
        assertTrue(fetch(state).contains("已登录：张三"));

        // Scanning the same code a second time is refused as expired.
        ScannerActivity again = Robolectric.buildActivity(ScannerActivity.class, open).setup().get();
        Portal.type(again, R.id.et_code, code);
        Portal.tap(again, R.id.btn_scan);
        Portal.waitUntil(() -> "二维码已失效，请刷新网页".equals(toast()));
    }
}
