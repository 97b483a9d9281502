/*
 * Robolectric tests of the course screens: the learning-centre lists, the course detail tabs and
 * playback, favourites, joining, search with its stored history, comments, ratings and notes.
 * Helpers build each screen from the Intent the previous tap started, using Portal.build, and wait
 * on Portal for data to arrive. setUp starts Portal, and tearDown destroys every activity that was
 * built. Study records are checked through CourseDataHelper and LitePal, search history through
 * the SEARCH_HISTORY preference, and sent requests through Portal.lastParams.
 */
package com.callerix.ccr_organ;

import static com.callerix.ccr_organ.Portal.build;
import static com.callerix.ccr_organ.Portal.idle;
import static com.callerix.ccr_organ.Portal.text;
import static com.callerix.ccr_organ.Portal.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.callerix.ccr_organ.bean.ScormBean;
import com.callerix.ccr_organ.bean.ScormStudy;
import com.callerix.ccr_organ.db.CourseDataHelper;
import com.callerix.ccr_organ.ui.BaseWebActivity;
import com.callerix.ccr_organ.ui.CommentActivity;
import com.callerix.ccr_organ.ui.CourseDetailActivity;
import com.callerix.ccr_organ.ui.CourseListActivity;
import com.callerix.ccr_organ.ui.EvaluateOrNoteActivity;
import com.callerix.ccr_organ.ui.MainActivity;
import com.callerix.ccr_organ.ui.SearchActivity;
import com.callerix.ccr_organ.ui.SubmitCommentActivity;
import com.callerix.ccr_organ.util.PreferenceHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Courses, from sign-in against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {
    @Before
    public void setUp() {
        Portal.start();
    }

    /** Screens left alive would still hear the next test's events. */
    @After
    public void tearDown() {
        Portal.destroyBuilt();
    }

    /** zhangsan signed in, MainActivity on the given tab. */
    static MainActivity main(int tab) {
        return main("zhangsan", tab);
    }

    static MainActivity main(String account, int tab) {
        // signIn logs the account in and yields the Intent that build uses for the main screen.
        // The tab host is switched by index: 2 is the learning centre, and 1 is the tab whose
        // right icon opens search.
        MainActivity main = build(MainActivity.class, Portal.signIn(account, "123456"));
        ((FragmentTabHost) main.findViewById(R.id.tabhost)).setCurrentTab(tab);
        // Idling lets the tab switch create and show the tab's fragment before its views are
        // looked up.
        idle();
        return main;
    }

    /** The course list a learning-centre row opens. */
    static CourseListActivity learnList(int row) {
        Portal.tap(main(2), row);
        return build(CourseListActivity.class, Portal.nextStarted());
    }

    static RecyclerView list(View root, int size) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // Waits for an exact row count, so the same helper also confirms how many rows arrived.
        Portal.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == size);
        return list;
    }

    static RecyclerView list(Activity a, int size) {
        return list(a.getWindow().getDecorView(), size);
    }

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // A scroll binds the row only on the next layout, so this waits until the holder exists
        // instead of idling just once.
        Portal.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Intent clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
        // The row's click starts an activity, and its Intent is returned for the next build.
        return Portal.nextStarted();
    }

    static CourseDetailActivity detail(Intent intent, int tabs) {
        CourseDetailActivity detail = build(CourseDetailActivity.class, intent);
        return loaded(detail, tabs);
    }

    static CourseDetailActivity loaded(CourseDetailActivity detail, int tabs) {
        // Loaded means the tab layout holds the expected number of tabs: 2 before joining, 4 for a
        // joined required course and 3 for a joined course with a handout.
        Portal.waitUntil(() -> tabs(detail).getTabCount() == tabs);
        return detail;
    }

    /** Required courses (learning centre): row 0 is course 2, row 1 course 1, both joined. */
    static CourseDetailActivity requiredCourse(int position) {
        return detail(clickRow(list(learnList(R.id.rl_course_obligatory), 2), position), 4);
    }

    static View page(Activity a, int position) {
        ViewPager pager = a.findViewById(R.id.page_content);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    static TabLayout tabs(Activity a) {
        return a.findViewById(R.id.tl_top_indicator);
    }

    static String titles(TabLayout tabs) {
        List<CharSequence> l = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) l.add(tabs.getTabAt(i).getText());
        return l.toString();
    }

    static int drawn(Activity a, int id) {
        // Returns the resource id the image view's drawable was created from, which tells the
        // favourite and unfavourite icons apart.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static void wifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected Wi-Fi network, so the play button starts playback instead of showing
        // the mobile-data prompt.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    static String history() {
        return PreferenceHelper.getInstance().get("SEARCH_HISTORY", "");
    }

    @Test
    public void learnJoinedCourseAndKeepStudyTime() throws Exception {
        CourseDetailActivity detail = requiredCourse(1);
        // Course 1 is joined, so all four tabs show and the join button reads as the comment
        // entry.
        assertEquals("[简介, 目录, 考试, 相关课程]", titles(tabs(detail)));
        assertEquals(detail.getString(R.string.detail_comment), text(detail, R.id.tv_join));
        // the manifest's leaves are saved, the server's sco record merged, the latest studied item chosen
        assertEquals(3, LitePal.where("course_id = ?", "1").count(ScormBean.class));
        // lesson_location 300 comes from the server record merged into item 1011 of course 1.
        assertEquals(300, CourseDataHelper.findScormStudy("1011", "1").lesson_location);
        assertEquals("1.1 基本内涵", text(detail, R.id.tv_sco_name));

        Portal.tap(detail, R.id.iv_play);
        // Without Wi-Fi, the play button only shows the mobile-data prompt.
        assertEquals(detail.getString(R.string.prompt_mobile_play), toast());
        wifi();
        // animations off: frames of the turning disc would move the clock on their own while the looper idles
        ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
        // Page 1 is the catalog with four rows; row 3 is item 1013, 第二章 学习方法, which the assertions
        // below check.
        row(list(page(detail, 1), 4), 3).performClick();
        // Three seconds of looper time add one learning pass and three seconds of session time to
        // item 1013's record.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("第二章 学习方法", text(detail, R.id.tv_sco_name));
        assertEquals("https://cdn.portal.example/media/c1_1013.mp4", shadowOf((VideoView) detail.findViewById(R.id.video_view)).getVideoPath());
        ScormStudy study = CourseDataHelper.findScormStudy("1013", "1");
        assertEquals(1, study.learn_times);
        assertEquals(3, study.session_time);

        // Opens the audio panel over the same playback.
        Portal.tap(detail, R.id.iv_audio_play);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_audio_layout).getVisibility());
        // the panel's pause, its speed choice and the notification's buttons drive the same player
        VideoView video = detail.findViewById(R.id.video_view);
        Portal.tap(detail, R.id.ivPlayOrPause);
        assertFalse(video.isPlaying());
        // Child 3 of the speed popup's list is 0.75X; picking it updates both the panel's speed
        // label and the player's.
        Portal.tap(detail, R.id.tv_multiple);
        ((ViewGroup) shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(3).performClick();
        assertEquals("0.75X", text(detail, R.id.tv_multiple));
        assertEquals("0.75X", text(detail, R.id.tv_speed));
        // Button id 1 switches to item 1012, 1.2 实践要求, and keeps it playing, so two idle seconds
        // add two to its session time.
        notificationButton(detail, 1);
        assertEquals("1.2 实践要求", text(detail, R.id.tv_sco_name));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, CourseDataHelper.findScormStudy("1012", "1").session_time);
        // Notification id 18 is still posted while the notification buttons drive the player.
        assertTrue(shadowOf(detail.getSystemService(NotificationManager.class)).getNotification(18) != null);
        // Button 2 pauses playback, so the next two seconds leave the session time at 2.
        notificationButton(detail, 2);
        assertFalse(video.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, CourseDataHelper.findScormStudy("1012", "1").session_time);
        // Button 3 goes back to 第二章 学习方法 and resumes playing.
        notificationButton(detail, 3);
        assertEquals("第二章 学习方法", text(detail, R.id.tv_sco_name));
        assertTrue(video.isPlaying());
        detail.onBackPressed();
        assertEquals(View.GONE, detail.findViewById(R.id.rl_audio_layout).getVisibility());
    }

    static void notificationButton(Activity a, int id) {
        // The notification buttons reach the screen as an intent_action broadcast carrying
        // ButtonId; sending one directly and idling runs the receiver.
        a.sendBroadcast(new Intent("intent_action").putExtra("ButtonId", id));
        idle();
    }

    @Test
    public void favouriteAndJoinACourseNotJoined() {
        // The favourites list holds one course, 公文写作实务, which is not joined, so its detail shows
        // only two tabs.
        CourseDetailActivity detail = detail(clickRow(list(learnList(R.id.rl_learn_collect), 1), 0), 2);
        assertEquals("公文写作实务", text(detail, R.id.tv_course_title));
        assertEquals(detail.getString(R.string.btn_join_course), text(detail, R.id.tv_join));
        Portal.tap(detail, R.id.iv_audio_play);
        // Audio mode needs a chosen lesson, so it only prompts, and the panel stays hidden.
        assertEquals(detail.getString(R.string.prompt_course_please_choose), toast());
        assertEquals(View.GONE, detail.findViewById(R.id.rl_audio_layout).getVisibility());

        assertEquals(R.mipmap.iv_favorite, drawn(detail, R.id.iv_favorite_logo));
        // Favouriting toggles: the icon starts filled, one tap unfavourites and a second tap
        // favourites again. Each step waits for its toast before the icon is read.
        Portal.tap(detail, R.id.iv_favorite);
        Portal.waitUntil(() -> "已取消收藏".equals(toast()));
        assertEquals(R.mipmap.iv_unfavorite, drawn(detail, R.id.iv_favorite_logo));
        Portal.tap(detail, R.id.iv_favorite);
        Portal.waitUntil(() -> "收藏成功".equals(toast()));
        assertEquals(R.mipmap.iv_favorite, drawn(detail, R.id.iv_favorite_logo));

        // Joining sends the elective request for course 5 and reloads the detail with four tabs.
        Portal.tap(detail, R.id.tv_join);
        Portal.waitUntil(() -> "选课成功".equals(toast()));
        loaded(detail, 4);
        assertEquals(detail.getString(R.string.detail_comment), text(detail, R.id.tv_join));
        assertTrue(Portal.lastParams("course_elective").contains("\"course_id\":\"5\""));
    }

    @Test
    public void examTabAndRelatedCoursesTab() {
        CourseDetailActivity detail = requiredCourse(1);
        // Selecting the exam tab opens the exam web page as type 2 with the user and course ids,
        // and the selection falls back to tab 1.
        tabs(detail).getTabAt(2).select();
        Intent exam = Portal.nextStarted();
        assertEquals(BaseWebActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("https://www.portal.example/page/exam_course_start?user_id=1001&course_id=1", exam.getStringExtra("url"));
        assertEquals(2, exam.getIntExtra("type", 0));
        assertEquals(1, tabs(detail).getSelectedTabPosition());

        // The related-courses tab opens a course list filtered by subject 1.
        tabs(detail).getTabAt(3).select();
        CourseListActivity related = build(CourseListActivity.class, Portal.nextStarted());
        assertEquals("相关课程", text(related, R.id.tv_title_bar));
        list(related, 2);
        assertTrue(Portal.lastParams("course_list").contains("\"subject_id\":\"1\""));
    }

    /** The screen is single-task: a related course opened from it comes back to it as a new intent. */
    @Test
    public void relatedCourseReloadsTheSameScreenAndItsNotification() throws Exception {
        CourseDetailActivity detail = requiredCourse(1);
        wifi();
        ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
        row(list(page(detail, 1), 4), 3).performClick();
        Portal.tap(detail, R.id.iv_audio_play);
        tabs(detail).getTabAt(3).select();
        Intent related = Portal.nextStarted();
        // left playing behind the notification, while the related list covers it
        ActivityController<?> screen = Portal.controller(detail);
        screen.pause().stop();
        Intent course2 = clickRow(list(build(CourseListActivity.class, related), 2), 0);
        assertEquals(2, course2.getIntExtra("course_id", 0));
        screen.newIntent(course2).restart().resume();
        Portal.waitUntil(() -> "党章党规知识解读".equals(text(detail, R.id.tv_course_title)));
        Intent button = new Intent("intent_action");
        // After the new intent, exactly one receiver for intent_action is registered, not one more
        // for each load.
        assertEquals(1, shadowOf(detail.getApplication()).getReceiversForIntent(button).size());
        // course 2's latest record names a lesson its manifest no longer has, so course 1's item index stays
        Portal.tap(detail, R.id.iv_audio_play);
        // Button 3 resumes playback, and notification 18 is still posted after the new intent.
        notificationButton(detail, 3);
        assertTrue(shadowOf(detail.getSystemService(NotificationManager.class)).getNotification(18) != null);

        // the pager keeps the catalog page it made first, which now lists course 2
        View catalog = detail.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.page_content + ":1").getView();
        // The catalog was found by the android:switcher:<pager id>:<position> tag that
        // FragmentPagerAdapter gives its fragments; tapping row 1 of its two rows starts playback.
        row(list(catalog, 2), 1).performClick();
        idle();
        assertTrue(((VideoView) detail.findViewById(R.id.video_view)).isPlaying());
        // Destroying the screen unregisters its broadcast receiver.
        Portal.destroyBuilt();
        assertFalse(shadowOf(detail.getApplication()).hasReceiverForIntent(button));
    }

    @Test
    public void otherListsAndUnknownCourseShowTheirContents() {
        // lisi's course property is not 0: the centre shows the unfinished row instead of required and elective
        MainActivity main = main("lisi", 2);
        assertTrue(main.findViewById(R.id.rl_course_un_complete).isShown() && !main.findViewById(R.id.rl_course_obligatory).isShown());
        Portal.tap(main, R.id.rl_course_un_complete);
        CourseListActivity unfinished = build(CourseListActivity.class, Portal.nextStarted());
        // The unfinished list holds a single course, course 1.
        assertEquals(1, clickRow(list(unfinished, 1), 0).getIntExtra("course_id", 0));
        // home "more" on a category row (HomeAdapter): request -3 with the category's type
        CourseListActivity.start(unfinished, "法律法规", -3, 2, null);
        list(build(CourseListActivity.class, Portal.nextStarted()), 3);
        // Course 99 is unknown, so the detail shows its hint view instead of content.
        CourseDetailActivity.launchById(unfinished, 99);
        CourseDetailActivity none = build(CourseDetailActivity.class, Portal.nextStarted());
        Portal.waitUntil(() -> none.findViewById(R.id.rl_hint_view).getVisibility() == View.VISIBLE);
    }

    static SearchActivity search() {
        Portal.tap(main(1), R.id.iv_right);
        SearchActivity search = build(SearchActivity.class, Portal.nextStarted());
        // The search screen counts as ready once the flow layout shows four entries.
        Portal.waitUntil(() -> ((ViewGroup) search.findViewById(R.id.flowlayout)).getChildCount() == 4);
        return search;
    }

    static void submitSearch(SearchActivity search, String keyword) {
        EditText box = search.findViewById(R.id.et_search);
        // Focus on the box plus IME_ACTION_SEARCH acts like the keyboard's search key.
        shadowOf(search).setCurrentFocus(box);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    static void confirm(int button) {
        // Taps a button of the most recent alert dialog, then idles so the handler's effects take
        // hold.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void searchOpensAHandoutCourseWhoseNoteTabShowsTheHandout() {
        wifi();
        SearchActivity search = search();
        submitSearch(search, "民法典");
        // A non-empty keyword is stored first in the comma-separated history.
        assertEquals("民法典", history());
        CourseDetailActivity detail = detail(clickRow(list(search, 1), 0), 2);
        // Joining this course gives three tabs, the third being the handout, and hides the join
        // button.
        Portal.tap(detail, R.id.tv_join);
        loaded(detail, 3);
        assertEquals("[简介, 目录, 讲义]", titles(tabs(detail)));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_join).getVisibility());
        tabs(detail).getTabAt(2).select();
        WebView web = page(detail, 2).findViewById(R.id.webView);
        // The handout page loads in the tab's WebView; the test waits for any URL to load, then
        // checks that it starts with course 3's page.
        Portal.waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://www.portal.example/page/course_lecture_file?course_id=3"));

        // the e-book opens in the web screen (type 9), which keeps its study time every second
        Portal.tap(detail, R.id.iv_play);
        BaseWebActivity book = build(BaseWebActivity.class, Portal.nextStarted());
        assertEquals(9, book.getIntent().getIntExtra("type", 0));
        assertEquals("民法典电子读本", text(book, R.id.tv_title_bar));
        // Study time builds up in item 3011's record; the wait ends at three seconds of session
        // time.
        Portal.waitUntil(() -> CourseDataHelper.findScormStudy("3011", "3") != null && CourseDataHelper.findScormStudy("3011", "3").session_time == 3);
    }

    @Test
    public void searchHistoryKeepsTenNewestDistinctAndResultsPage() {
        // Seeds a full history of ten keywords.
        PreferenceHelper.getInstance().put("SEARCH_HISTORY", "k0,k1,k2,k3,k4,k5,k6,k7,k8,k9");
        SearchActivity search = search();
        // Searching a keyword already present moves it to the front, with no duplicate, so ten
        // entries remain.
        submitSearch(search, "k5");
        assertEquals("k5,k0,k1,k2,k3,k4,k6,k7,k8,k9", history());
        // A new keyword goes first and pushes the oldest, k9, out, keeping ten entries.
        submitSearch(search, "党章");
        assertEquals("党章,k5,k0,k1,k2,k3,k4,k6,k7,k8", history());
        list(search, 1);

        // A fresh search screen is built so rv_search_tv shows the stored history.
        search = build(SearchActivity.class, new Intent(search, SearchActivity.class));
        // Deleting row 1, k5, and confirming removes it from the stored history.
        row(search.findViewById(R.id.rv_search_tv), 1).findViewById(R.id.iv_del).performClick();
        confirm(AlertDialog.BUTTON_POSITIVE);
        assertEquals("党章,k0,k1,k2,k3,k4,k6,k7,k8", history());
        Portal.tap(search, R.id.tv_clean_search);
        // Cancelling the clear-all dialog leaves the history unchanged.
        confirm(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("党章,k0,k1,k2,k3,k4,k6,k7,k8", history());
        Portal.tap(search, R.id.tv_clean_search);
        confirm(AlertDialog.BUTTON_POSITIVE);
        assertEquals("", history());

        // an empty keyword is searched, not kept; pages of 5 are appended until one comes back empty
        submitSearch(search, "");
        assertEquals("", history());
        RecyclerView results = list(search, 5);
        // a new search drops the rows at once: the list moved before the reply shows and binds none of them
        submitSearch(search, "");
        results.scrollBy(0, 300);
        assertEquals(0, results.getChildCount());
        list(search, 5);
        // Paging runs like this: 5 rows at first, then 8 after page 2. Page 3 is requested and
        // comes back empty, and a further pull does not ask for page 4.
        loadMore(search, results);
        list(search, 8);
        loadMore(search, results);
        Portal.waitUntil(() -> Portal.lastParams("course_search").contains("\"currentPage\":\"3\""));
        loadMore(search, results);
        // Still eight rows, and the last request stayed at page 3.
        assertEquals(8, results.getAdapter().getItemCount());
        assertTrue(Portal.lastParams("course_search").contains("\"currentPage\":\"3\""));
    }

    /** Drags the list's last row up, as a user pulls to load more. */
    static void loadMore(Activity a, RecyclerView results) {
        // Binds the last row first, so the list sits at its end before the drag.
        row(results, results.getAdapter().getItemCount() - 1);
        View layout = a.findViewById(R.id.refreshLayout);
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            // Down at y 400, moves to 300 and 100, then up, all at x 50: an upward drag of 300
            // pixels on the refresh layout.
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 50, e[1], 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Set by submitFromComments, so newestComment can read the list on that same comment screen
     * after it reloads.
     */
    static CommentActivity comments;

    static Activity submitFromComments(CourseListActivity courses, int position, Class<? extends Activity> next) {
        CourseDetailActivity detail = detail(clickRow(list(courses, 2), position), 4);
        // For a joined course, tv_join opens the comment screen, and its submit button opens the
        // editor class passed in.
        Portal.tap(detail, R.id.tv_join);
        comments = build(CommentActivity.class, Portal.nextStarted());
        // The submit button becomes visible only once the comment screen has loaded.
        Portal.waitUntil(() -> comments.findViewById(R.id.tv_submit).getVisibility() == View.VISIBLE);
        Portal.tap(comments, R.id.tv_submit);
        return build(next, Portal.nextStarted());
    }

    /** The comment list reloaded after saving. */
    static String newestComment() {
        return ((TextView) row(list(comments, 1), 0).findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void rateWithStarsThenEvaluateAnotherCourse() {
        CourseListActivity courses = learnList(R.id.rl_course_obligatory);
        Activity rate = submitFromComments(courses, 1, SubmitCommentActivity.class);
        RecyclerView rows = list(rate, 3);
        // Submitting with no score only shows the prompt, and no course_comment_send request is
        // made.
        Portal.tap(rate, R.id.tv_submit);
        assertEquals(rate.getString(R.string.tv_hint_comment), toast());
        assertNull(Portal.lastParams("course_comment_send"));
        // the first star tapped scores every row; later taps score their own row
        row(rows, 1).findViewById(R.id.iv_star4).performClick();
        idle();
        row(rows, 2).findViewById(R.id.iv_star2).performClick();
        Portal.type(rate, R.id.et_content, "讲得清楚");
        Portal.tap(rate, R.id.tv_submit);
        // The editor closes itself once saving succeeds.
        Portal.waitUntil(rate::isFinishing);
        assertEquals("评价成功", toast());
        JsonObject sent = JsonParser.parseString(Portal.lastParams("course_comment_send")).getAsJsonObject();
        assertEquals("0", sent.get("like").getAsString());
        assertEquals("[{\"rating_name\":\"内容质量\",\"rating_option\":1,\"score\":4},{\"rating_name\":\"讲解水平\",\"rating_option\":2,\"score\":4},"
                + "{\"rating_name\":\"实用程度\",\"rating_option\":3,\"score\":2}]", sent.get("rating").getAsString());
        assertEquals("讲得清楚", newestComment());

        Activity evaluate = submitFromComments(courses, 0, EvaluateOrNoteActivity.class);
        Portal.tap(evaluate, R.id.tv_submit);
        assertEquals(evaluate.getString(R.string.tv_hint_evaluate), toast());
        // The thumbs-down choice is sent as like 2.
        Portal.tap(evaluate, R.id.iv_cai);
        Portal.type(evaluate, R.id.et_content, "内容偏少");
        Portal.tap(evaluate, R.id.tv_submit);
        Portal.waitUntil(evaluate::isFinishing);
        assertTrue(Portal.lastParams("course_comment_send").contains("\"like\":\"2\""));
        assertEquals("内容偏少", newestComment());
    }

    /** No screen opens the note editor: it is opened with the extras it reads. */
    @Test
    public void noteIsRefusedEmptyAndSaved() {
        Portal.signIn("zhangsan", "123456");
        // The extras name course 1 and note 1, and carry the existing note text the editor begins
        // with.
        EvaluateOrNoteActivity note = build(EvaluateOrNoteActivity.class, new Intent(RuntimeEnvironment.getApplication(), EvaluateOrNoteActivity.class)
                .putExtra("course_id", "1").putExtra("note_id", "1").putExtra("notes", "第一章重点：理论联系实际。"));
        // Clearing the text and submitting is refused with the note prompt, and no update request
        // is sent.
        Portal.type(note, R.id.et_content, "");
        Portal.tap(note, R.id.tv_submit);
        assertEquals(note.getString(R.string.tv_hint_note), toast());
        assertNull(Portal.lastParams("course_note_update"));
        Portal.type(note, R.id.et_content, "第一章重点：学以致用。");
        Portal.tap(note, R.id.tv_submit);
        Portal.waitUntil(note::isFinishing);
        assertEquals("修改成功", toast());
    }
}
