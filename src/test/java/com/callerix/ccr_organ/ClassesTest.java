/*
 * Robolectric tests that sign in through the login screen and walk from the home list to the
 * subject and class screens. They assert on texts, tabs, toasts and the request parameters Portal
 * records. The static helpers chain together: home signs in and returns the main screen, and more
 * taps a row's visible more control and returns the started Intent. classList and detail build the
 * next activity from that Intent, while tapListRow, texts and pick drive the lists. setUp calls
 * Portal.start before each test.
 */
package com.callerix.ccr_organ;

import static com.callerix.ccr_organ.Portal.text;
import static com.callerix.ccr_organ.Portal.toast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.support.design.widget.TabLayout;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.callerix.ccr_organ.bean.ModuleCourseBean;
import com.callerix.ccr_organ.bean.Multipleitem;
import com.callerix.ccr_organ.ui.BaseWebActivity;
import com.callerix.ccr_organ.ui.ClassDetailActivity;
import com.callerix.ccr_organ.ui.CourseDetailActivity;
import com.callerix.ccr_organ.ui.HomeClassActivity;
import com.callerix.ccr_organ.ui.HomeSubjectActivity;
import com.callerix.ccr_organ.ui.LoginActivity;
import com.callerix.ccr_organ.ui.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Subjects and classes, from sign-in through the home page's own controls. */
@RunWith(RobolectricTestRunner.class)
public class ClassesTest {

    @Before
    public void setUp() {
        Portal.start();
    }

    /** Signs in with the login screen's identity switched to 2 (the one with class rows); returns home. */
    static MainActivity home(String account) {
        LoginActivity login = Portal.openLogin();
        // Must come before the credentials and the login tap, so the sign-in is sent with the
        // switched identity.
        Portal.tap(login, R.id.tv_system_type);
        Portal.type(login, R.id.et_username, account);
        Portal.type(login, R.id.et_password, "123456");
        Portal.tap(login, R.id.btn_login);
        // The login tap starts MainActivity through an Intent; building from that same Intent
        // gives the activity whatever extras the login put in it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Portal.nextStarted()).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Waits until the home list holds more than three rows, so the typed rows that more
        // searches for are present.
        Portal.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 3);
        return main;
    }

    /** Taps the shown "more" control of the first home row of the type; returns what it opened. */
    static Intent more(MainActivity main, int type) {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) != type) continue;
            // Scrolling and then idling the main looper makes the RecyclerView lay out and bind
            // row i; without it, findViewHolderForAdapterPosition returns null for rows off
            // screen.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Rows use different ids for their more control. Only the first one that exists and is
            // shown gets tapped, and no later row is tried once a tap has started an activity.
            for (int id : new int[]{R.id.tv_more, R.id.tv_more1, R.id.tv_iv_more, R.id.iv_more}) {
                View v = row.findViewById(id);
                if (v != null && v.isShown()) {
                    v.performClick();
                    return Portal.nextStarted();
                }
            }
        }
        // Reached when no row of this type has a shown more control.
        throw new AssertionError("no row " + type);
    }

    /** Waits for the list to show rows, then taps the row whose text view id shows the text. */
    static void tapListRow(RecyclerView list, int id, String text) {
        Portal.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View v = list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
            if (text.equals(((TextView) v).getText().toString())) {
                while (!v.isClickable()) v = (View) v.getParent(); // what a touch on the text reaches
                // The clicked view is the nearest clickable ancestor found above, so the listener
                // on the row layout runs rather than the text view's own.
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Reads the text under the id from every row in adapter order, binding each off-screen row
     * first by scrolling and idling. Unlike tapListRow, it does not wait for data.
     */
    static List<String> texts(RecyclerView list, int id) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            l.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return l;
    }

    static void pick(ListView list, int position) {
        // performItemClick with a null view still calls the item listener with this position and
        // id; idling then runs whatever the listener posted.
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> tabs(Activity a) {
        TabLayout t = a.findViewById(R.id.tl_top_indicator);
        List<String> l = new ArrayList<>();
        // Returns the tab titles in order; a tab without text comes out as "null" from
        // String.valueOf.
        for (int i = 0; i < t.getTabCount(); i++) l.add(String.valueOf(t.getTabAt(i).getText()));
        return l;
    }

    static RecyclerView classList(Intent more) {
        Activity classes = Robolectric.buildActivity(HomeClassActivity.class, more).setup().get();
        RecyclerView list = classes.findViewById(R.id.recyclerView);
        // Waits only until an adapter is attached; any row count is left to the caller to check.
        Portal.waitUntil(() -> list.getAdapter() != null);
        return list;
    }

    static ClassDetailActivity detail(Intent open) {
        // Fails at once if the Intent targets another screen, before an activity is built from it.
        assertEquals(ClassDetailActivity.class.getName(), open.getComponent().getClassName());
        ClassDetailActivity detail = Robolectric.buildActivity(ClassDetailActivity.class, open).setup().get();
        // The detail screen counts as loaded once its tab layout has at least one tab.
        Portal.waitUntil(() -> tabs(detail).size() > 0);
        return detail;
    }

    /** Home → class row "more" → the class list → the class's detail. */
    static ClassDetailActivity detail(String account, String className) {
        // Intents are used in order: more returns the class list's Intent, and the row tap's
        // Intent is taken next for the detail.
        tapListRow(classList(more(home(account), Multipleitem.TYPE_CLASS)), R.id.tv_class_name, className);
        return detail(Portal.nextStarted());
    }

    @Test
    public void subjectMoreListsSubjectsAndYearPopupReloads() {
        Activity subjects = Robolectric.buildActivity(HomeSubjectActivity.class, more(home("zhangsan"), Multipleitem.TYPE_KEY_SUBJECT)).setup().get();
        RecyclerView list = subjects.findViewById(R.id.recyclerView);
        Portal.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("学习党的理论", "法治政府建设"), texts(list, R.id.tv_subject_name));
        assertEquals("2024", text(subjects, R.id.tv_right));

        assertTrue(subjects.findViewById(R.id.tv_ch).isShown());
        Portal.tap(subjects, R.id.tv_ch);
        assertEquals("收起", text(subjects, R.id.tv_ch));
        Portal.tap(subjects, R.id.tv_ch);
        assertEquals("展开", text(subjects, R.id.tv_ch));

        Portal.tap(subjects, R.id.tv_right);
        // Robolectric's shadow application tracks the latest PopupWindow shown; the year menu's
        // content view is the ListView of years.
        PopupWindow years = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(years.isShowing());
        // Index 1 is 2023, which the next waits check both in the sent request and in the one
        // remaining row.
        pick((ListView) years.getContentView(), 1);
        // lastParams gives the latest parameters sent for the named request, so this proves the
        // reload asked for the chosen year before the rows are checked.
        Portal.waitUntil(() -> Portal.lastParams("subject").contains("\"year\":\"2023\""));
        Portal.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("学习党的理论"), texts(list, R.id.tv_subject_name));
        assertEquals("2023", text(subjects, R.id.tv_right));

        // a year whose load fails leaves no row of the year before; a tap on the hint loads it again
        ConnectivityManager cm = (ConnectivityManager) subjects.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the real network info so it can be put back before the retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the connectivity service report no connection, so the next
        // load fails.
        shadowOf(cm).setActiveNetworkInfo(null);
        Portal.tap(subjects, R.id.tv_right);
        // Index 0 is 2024, whose load fails while offline, so the hint view appears instead of
        // rows.
        pick((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), 0);
        Portal.waitUntil(() -> subjects.findViewById(R.id.rl_hint_view).isShown());
        assertEquals(0, list.getChildCount());
        shadowOf(cm).setActiveNetworkInfo(online);
        Portal.tap(subjects, R.id.rl_hint_view);
        Portal.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("法治政府建设"), texts(list, R.id.tv_subject_name));
    }

    @Test
    public void classMoreListsClassesOfTheRowType() {
        MainActivity main = home("lisi");
        assertEquals(Arrays.asList("2024年度干部综合能力提升班", "法治素养专题班", "处级干部任职培训班（内部）", "人大工作直播课堂"),
                texts(classList(more(main, Multipleitem.TYPE_CLASS)), R.id.tv_class_name));
        // The class row's more sends the clazz request with type 2, and the training-camp row
        // sends type 3; each type returns a different set of classes.
        assertTrue(Portal.lastParams("clazz").contains("\"type\":\"2\""));
        // the training-camp row's icon asks for type 3
        assertEquals(Arrays.asList("青年干部数字化训练营"), texts(classList(more(main, Multipleitem.TYPE_CLASS_training)), R.id.tv_class_name));
        assertTrue(Portal.lastParams("clazz").contains("\"type\":\"3\""));
    }

    @Test
    public void openingAClassPassesTheStatusGate() {
        RecyclerView list = classList(more(home("lisi"), Multipleitem.TYPE_CLASS));
        tapListRow(list, R.id.tv_class_name, "处级干部任职培训班（内部）");
        // An internal class the user has not enrolled in only shows this toast; the null
        // next-activity check confirms that nothing opened.
        Portal.waitUntil(() -> "您未报名该班级，暂无权限查看".equals(toast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        tapListRow(list, R.id.tv_class_name, "人大工作直播课堂");
        // A live class skips the detail screen and opens the web screen with its media address and
        // type 8.
        Intent live = Portal.nextStarted();
        assertEquals(BaseWebActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("https://cdn.portal.example/media/live5.mp4", live.getStringExtra("url"));
        assertEquals(8, live.getIntExtra("type", 0));

        tapListRow(list, R.id.tv_class_name, "2024年度干部综合能力提升班");
        ClassDetailActivity detail = detail(Portal.nextStarted());
        assertEquals("2024年度干部综合能力提升班", text(detail, R.id.tv_title_bar));
        assertEquals(Arrays.asList("简介", "课程", "班级工具"), tabs(detail));
        // An enrolled class shows three tabs, including the class toolbox, and hides the enrol
        // button.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_register_status).getVisibility());
    }

    @Test
    public void enrolShowsToolboxAndUnlocksCourses() {
        ClassDetailActivity detail = detail("lisi", "法治素养专题班");
        assertEquals(Arrays.asList("简介", "课程"), tabs(detail));
        assertEquals("我要报名", text(detail, R.id.tv_register_status));
        // not enrolled: no progress, and a course shows the server's message instead of opening
        ExpandableListView courses = detail.findViewById(R.id.expand_list);
        Portal.waitUntil(() -> courses.getExpandableListAdapter().getGroupCount() > 0);
        assertTrue(detail.findViewById(R.id.rl_tl_top).isShown());
        assertEquals(View.GONE, first(courses, ProgressBar.class).getVisibility());
        // An ExpandableListView takes a flat position here: 1 is the first child of group 0 while
        // that group is expanded.
        courses.performItemClick(null, 1, 1);
        assertEquals("请先报名该班级后再学习", toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Portal.tap(detail, R.id.tv_register_status);
        // Enrolment is complete once a third tab appears; the enrol button then hides, and the
        // request names class 2.
        Portal.waitUntil(() -> tabs(detail).size() == 3);
        assertEquals(View.GONE, detail.findViewById(R.id.tv_register_status).getVisibility());
        assertTrue(Portal.lastParams("clazz_register").contains("\"class_id\":\"2\""));
        // enrolled: the pager rebuilt the tab's views; progress shows and the course opens
        Portal.waitUntil(() -> first(detail.findViewById(R.id.expand_list), ProgressBar.class).getVisibility() == View.VISIBLE);
        ((ExpandableListView) detail.findViewById(R.id.expand_list)).performItemClick(null, 1, 1);
        assertEquals(3, Portal.nextStarted().getIntExtra("course_id", 0));
        // the rebuilt tab still sends its requests: the elective filter fills the list
        Portal.tap(detail, R.id.rl_tabA);
        // rl_tabA opens a filter list inside rl_content, and item 1 is the elective choice. After
        // the pick, the rebuilt list holds a single group whose category is 拓展学习.
        pick(first(detail.findViewById(R.id.rl_content), ListView.class), 1);
        ExpandableListView rebuilt = detail.findViewById(R.id.expand_list);
        Portal.waitUntil(() -> rebuilt.getExpandableListAdapter().getGroupCount() == 1
                && "拓展学习".equals(((ModuleCourseBean) rebuilt.getExpandableListAdapter().getGroup(0)).category));
    }

    @Test
    public void classCoursesFilterAndOpenALearnableCourse() {
        ClassDetailActivity detail = detail("lisi", "2024年度干部综合能力提升班");
        ExpandableListView courses = detail.findViewById(R.id.expand_list);
        Portal.waitUntil(() -> courses.getExpandableListAdapter().getGroupCount() > 0);
        assertTrue(detail.findViewById(R.id.rl_customized_two).isShown());
        // The first load asks class_course_new for course_id 1, and group 0 opens expanded with
        // its two courses.
        assertTrue(Portal.lastParams("class_course_new").contains("\"course_id\":\"1\""));
        assertTrue(courses.isGroupExpanded(0));
        assertEquals(2, courses.getExpandableListAdapter().getChildrenCount(0));

        Portal.tap(detail, R.id.rl_tabA);
        // Picking filter item 1 reloads with course_id 2. The wait checks both the request and
        // that the single group left is the second unit.
        pick(first(detail.findViewById(R.id.rl_content), ListView.class), 1);
        Portal.waitUntil(() -> Portal.lastParams("class_course_new").contains("\"course_id\":\"2\""));
        Portal.waitUntil(() -> courses.getExpandableListAdapter().getGroupCount() == 1
                && "第二单元 业务能力".equals(((ModuleCourseBean) courses.getExpandableListAdapter().getGroup(0)).category));
        // Flat position 1 is the first child of the expanded group, which opens course 5.
        courses.performItemClick(null, 1, 1);
        Intent course = Portal.nextStarted();
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(5, course.getIntExtra("course_id", 0));
    }

    /**
     * Collects a view and all of its descendants depth-first, each parent before its children,
     * hidden views included.
     */
    static List<View> views(View v) {
        List<View> l = new ArrayList<>(Arrays.asList(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) l.addAll(views(((ViewGroup) v).getChildAt(i)));
        return l;
    }

    static <T extends View> T first(View v, Class<T> type) {
        // Returns the first view of the type in that order, or null when there is none; casting
        // null is allowed.
        return type.cast(views(v).stream().filter(type::isInstance).findFirst().orElse(null));
    }
}
