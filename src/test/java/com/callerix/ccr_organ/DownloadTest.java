/*
 * Drives the app under Robolectric from sign-in through a course catalog to the download manager,
 * downloading and downloaded screens, checking results both on disk under the app's files
 * directory and through CourseDataHelper's download records. Each test begins with Portal.start
 * and Wi-Fi set active. The static helpers find a view by its shown text, climb to its
 * RecyclerView row, and build the next screen from the intent Portal.nextStarted returns.
 * holdRequests fills xUtils' request executor so a download stays queued until the hold latch is
 * released, and release() opens that latch after every test so no blocker thread stays parked.
 */
package com.callerix.ccr_organ;

import static com.callerix.ccr_organ.Portal.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.callerix.ccr_organ.db.CourseDataHelper;
import com.callerix.ccr_organ.download.DownloadInfo;
import com.callerix.ccr_organ.ui.CourseDetailActivity;
import com.callerix.ccr_organ.ui.DownloadManageActivity;
import com.callerix.ccr_organ.ui.DownloadedActivity;
import com.callerix.ccr_organ.ui.DownloadingActivity;
import com.callerix.ccr_organ.ui.MainActivity;
import com.callerix.ccr_organ.ui.ResourceDownloadActivity;
import com.callerix.ccr_organ.util.PreferenceHelper;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.concurrent.CountDownLatch;

import org.junit.After;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.xutils.common.task.Priority;
import org.xutils.common.task.PriorityExecutor;

/** Downloads for offline use, from sign-in through the catalog to the download screens. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h2000dp")
public class DownloadTest {

    @Before
    public void setUp() throws Exception {
        // Portal.start runs before anything else so every test signs in and loads data from the
        // same starting point.
        Portal.start();
        // Wi-Fi is made active for every test because, on mobile data, a download click only shows
        // a hint unless mobile downloads are allowed, as the mobile-data test checks.
        network(ConnectivityManager.TYPE_WIFI);
    }

    /** Robolectric starts on mobile data; -1 is no network. */
    static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type sets no active network at all; any other type becomes a connected,
        // available NetworkInfo with subtype 0.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Opens a joined course from the home page; returns its catalog. */
    static View catalog(MainActivity main, String course) {
        // The click goes to the course's list row, not its title text, and the detail screen is
        // built from the intent that click started.
        row(waitFor(main.getWindow().getDecorView(), course)).performClick();
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, Portal.nextStarted()).setup().get();
        // page_content is the part of the detail screen that holds the catalog's rows.
        return detail.findViewById(R.id.page_content);
    }

    static View download(View catalog, String sco) {
        // The row is returned so a caller can press its download button again, as the mobile-data
        // test does after allowing mobile downloads.
        View row = row(waitFor(catalog, sco));
        row.findViewById(R.id.tv_download).performClick();
        return row;
    }

    static MainActivity main() {
        // Every download test signs in with this same account, so all of them see the same joined
        // courses.
        return Robolectric.buildActivity(MainActivity.class, Portal.signIn("zhangsan", "123456")).setup().get();
    }

    /**
     * Tab 2 is switched to first; its download entry only exists once that tab's fragment has
     * inflated, which is why the code waits before tapping it.
     */
    static DownloadManageActivity openManage(MainActivity main) {
        ((FragmentTabHost) main.findViewById(R.id.tabhost)).setCurrentTab(2);
        Portal.waitUntil(() -> main.findViewById(R.id.rl_learn_download) != null);
        Portal.tap(main, R.id.rl_learn_download);
        return Robolectric.buildActivity(DownloadManageActivity.class, Portal.nextStarted()).setup().get();
    }

    @Test
    public void downloadsTwoCoursesDeletesOneAndPlaysOffline() {
        // With Robolectric's 4096-byte blocks, 1024 available blocks come to 4 MB, which is the
        // free space the manage screen must show as 剩余4 M.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2048, 1024, 1024);
        MainActivity main = main();
        View party = catalog(main, "党章党规知识解读");
        download(party, "党章概述");
        // Each wait on the finished count lets one download complete before the next click, so the
        // count rises 1, 2, 3 in order.
        Portal.waitUntil(() -> CourseDataHelper.getDownloadedCount() == 1);
        download(party, "党规要点");
        Portal.waitUntil(() -> CourseDataHelper.getDownloadedCount() == 2);
        // The third download comes from a second course, so the manage list has two course rows
        // before one is deleted.
        download(catalog(main, "新时代党的理论学习"), "1.1 基本内涵");
        Portal.waitUntil(() -> CourseDataHelper.getDownloadedCount() == 3);
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "download");
        // Finished files are named from the second getScormState argument and the sco id, e.g. sco
        // 2011 read with 2 is saved as 2_2011.
        File file = new File(dir, "2_2011"), other = new File(dir, "1_1011");
        // The expected byte total covers both files of the first course and must match that row's
        // tv_num text.
        long size = file.length() + new File(dir, "2_2012").length();

        DownloadManageActivity manage = openManage(main);
        // Once all downloads have finished, the finished section shows and the in-progress section
        // stays hidden.
        assertTrue(manage.findViewById(R.id.tv_download_finish).isShown());
        assertFalse(manage.findViewById(R.id.rl_download_view).isShown());
        Portal.waitUntil(() -> text(manage, R.id.layout_C).endsWith("剩余4 M"));
        SwipeMenuRecyclerView list = manage.findViewById(R.id.recyclerView);
        View course = row(waitFor(list, "党章党规知识解读"));
        assertEquals("已下载2个文件，共" + size + " B", ((TextView) course.findViewById(R.id.tv_num)).getText().toString());

        SwipeMenuLayout swipe = (SwipeMenuLayout) row(waitFor(list, "新时代党的理论学习"));
        // A zero duration opens the swipe menu at once, and computeScroll applies that scroll
        // before the delete text is searched.
        swipe.smoothOpenRightMenu(0);
        swipe.computeScroll();
        ((View) waitFor(swipe, "删除").getParent()).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirm dialog must not be cancelable, so only its buttons can close it.
        assertFalse(shadowOf(confirm).isCancelable());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The main looper is idled so the deletion queued by the positive button runs before the
        // file and the record are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(other.exists());
        assertEquals(0, CourseDataHelper.getScormState("1011", "1"));
        // After deleting one course, a single course row is left.
        assertEquals(1, list.getAdapter().getItemCount());

        ((ViewGroup) row(waitFor(list, "党章党规知识解读")).findViewById(R.id.swipe_content)).getChildAt(0).performClick();
        DownloadedActivity downloaded = Robolectric.buildActivity(DownloadedActivity.class, Portal.nextStarted()).setup().get();
        // The network is turned off before any item is opened, so the playback below must come
        // from local files.
        network(-1);
        // Waiting for the second item first makes sure the whole list has loaded before the first
        // item is clicked.
        waitFor(downloaded.findViewById(R.id.recyclerView), "党规要点");
        row(waitFor(downloaded.findViewById(R.id.recyclerView), "党章概述")).performClick();
        Intent play = Portal.nextStarted();
        assertEquals("2011", ((com.callerix.ccr_organ.bean.ScormBean) play.getSerializableExtra("scormBean")).sco_id);
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, play).setup().get();
        VideoView video = detail.findViewById(R.id.video_view);
        waitFor(detail.findViewById(R.id.rl_player), "党章概述");
        Portal.tap(detail, R.id.iv_play);
        // The player's path must equal the downloaded file, proving playback reads local storage
        // rather than the network.
        Portal.waitUntil(() -> file.getPath().equals(shadowOf(video).getVideoPath()));
    }

    @Test
    public void pausedDownloadKeepsItsPartAndResumes() throws Exception {
        MainActivity main = main();
        View row = row(waitFor(catalog(main, "党章党规知识解读"), "党章概述"));
        // A one-byte .tmp part is written before the download starts, so the test can see whether
        // pausing keeps it and finishing replaces it.
        File part = new File(RuntimeEnvironment.getApplication().getFilesDir(), "download/2_2011.tmp");
        part.getParentFile().mkdirs();
        java.nio.file.Files.write(part.toPath(), new byte[]{1});
        // The request threads are held busy so the download is still queued when pause is pressed.
        holdRequests();
        row.findViewById(R.id.tv_download).performClick();
        Portal.tap(openManage(main), R.id.rl_download_view);
        DownloadingActivity downloading = Robolectric.buildActivity(DownloadingActivity.class, Portal.nextStarted()).setup().get();
        View list = downloading.findViewById(R.id.recyclerView);
        waitFor(list, "暂停").performClick();
        // Pausing stores state 2 for the record and leaves the part on disk.
        assertEquals(2, CourseDataHelper.getScormState("2011", "2"));
        assertTrue(part.exists());
        // The blocker threads are released before resuming, so the resumed request can run and
        // reach state 5.
        hold.countDown();
        waitFor(list, "继续").performClick();
        Portal.waitUntil(() -> CourseDataHelper.getScormState("2011", "2") == 5);
        assertFalse(part.exists());
        // The finished file is longer than the one-byte part, so it was not just the part renamed.
        assertTrue(new File(part.getParent(), "2_2011").length() > 1);
    }

    @Test
    public void mobileDataRefusesUntilMobileDownloadIsAllowed() {
        network(ConnectivityManager.TYPE_MOBILE);
        View row = download(catalog(main(), "党章党规知识解读"), "党规要点");
        // On mobile data, the first click only shows the mobile hint and creates no record, either
        // downloading or downloaded.
        assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.hint_mobile_download)));
        assertEquals(0, CourseDataHelper.getDownloadingCount() + CourseDataHelper.getDownloadedCount());

        // Setting mobile_download true lets the same button start the download without a network
        // change.
        PreferenceHelper.getInstance().put("mobile_download", true);
        row.findViewById(R.id.tv_download).performClick();
        Portal.waitUntil(() -> CourseDataHelper.getScormState("2012", "2") == 5);
    }

    @Test
    public void noNetworkOpensManageWhereAnUnfinishedDownloadIsCancelled() {
        MainActivity main = main();
        download(catalog(main, "党章党规知识解读"), "党章概述");
        Portal.waitUntil(() -> CourseDataHelper.getScormState("2011", "2") == 5);
        // 上次退出时 党规要点 没下完
        DownloadInfo info = CourseDataHelper.findDownload("2012", "2");
        info.sco_name = "党规要点";
        info.state = 1;
        info.save();

        network(-1);
        // With no network, rebuilding the main screen starts the download manager instead of
        // staying home.
        Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup();
        Intent next = Portal.nextStarted();
        assertEquals(DownloadManageActivity.class.getName(), next.getComponent().getClassName());
        DownloadManageActivity manage = Robolectric.buildActivity(DownloadManageActivity.class, next).setup().get();
        assertTrue(manage.findViewById(R.id.tv_download_finish).isShown());
        assertTrue(manage.findViewById(R.id.recyclerView).isShown());
        // The forged record counts as one download in progress even though no request for it is
        // running.
        assertEquals("1个正在下载", text(manage, R.id.tv_download_num));

        network(ConnectivityManager.TYPE_MOBILE);
        Portal.tap(manage, R.id.rl_download_view);
        DownloadingActivity downloading = Robolectric.buildActivity(DownloadingActivity.class, Portal.nextStarted()).setup().get();
        // Cancelling resets the record to state 0, and the empty hint shows because no other
        // download is in progress.
        row(waitFor(downloading.findViewById(R.id.recyclerView), "党规要点")).findViewById(R.id.tv_cancel).performClick();
        assertEquals(0, CourseDataHelper.getScormState("2012", "2"));
        assertTrue(downloading.findViewById(R.id.rl_hint_view).isShown());
    }

    @Test
    public void classResourcesListAndDownloadFromLearningCentre() {
        MainActivity main = main();
        ((FragmentTabHost) main.findViewById(R.id.tabhost)).setCurrentTab(2);
        // The resource entry, like the download entry, only exists once tab 2's fragment has
        // inflated.
        Portal.waitUntil(() -> main.findViewById(R.id.rl_recourse_download) != null);
        Portal.tap(main, R.id.rl_recourse_download);
        ResourceDownloadActivity resources = Robolectric.buildActivity(ResourceDownloadActivity.class, Portal.nextStarted()).setup().get();
        RecyclerView list = resources.findViewById(R.id.recyclerView);
        View row = row(waitFor(list, "开班须知"));
        assertEquals(1, list.getAdapter().getItemCount());
        row.performClick();
        Portal.waitUntil(() -> "已下载".equals(((TextView) row.findViewById(R.id.tv_status)).getText().toString()));
        File dir = resources.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Class resources are saved under the external Downloads directory with this file name,
        // not under files/download.
        assertTrue(new File(dir, "1_r1_notice.pdf").length() > 0);
    }

    /**
     * The count starts at 0, so release() does nothing when holdRequests was never called.
     */
    CountDownLatch hold = new CountDownLatch(0);

    @After
    public void release() {
        // Counting down here frees any blocker threads a test left waiting, even when its
        // assertions failed.
        hold.countDown();
    }

    /** Keeps xUtils' request threads busy, so a download waits in its queue until hold is released. */
    void holdRequests() throws Exception {
        // The static HTTP_EXECUTOR field is read by reflection, so the blockers share the same
        // pool the app's requests use.
        java.lang.reflect.Field f = Class.forName("org.xutils.http.HttpTask").getDeclaredField("HTTP_EXECUTOR");
        f.setAccessible(true);
        PriorityExecutor executor = (PriorityExecutor) f.get(null);
        // Each blocker is wrapped in a PriorityRunnable with UI_TOP priority before it is handed
        // to the executor.
        Constructor<?> wrap = Class.forName("org.xutils.common.task.PriorityRunnable").getDeclaredConstructor(Priority.class, Runnable.class);
        wrap.setAccessible(true);
        // One blocker per core thread fills the pool, so a request submitted afterwards waits in
        // the queue.
        int threads = executor.getThreadPoolExecutor().getCorePoolSize();
        CountDownLatch busy = new CountDownLatch(threads);
        hold = new CountDownLatch(1);
        for (int i = 0; i < threads; i++) executor.execute((Runnable) wrap.newInstance(Priority.UI_TOP, (Runnable) () -> {
            busy.countDown();
            try {
                hold.await();
            } catch (InterruptedException e) {
            }
        }));
        // The wait ends only once every blocker has started, so none of them can be overtaken by
        // the download queued afterwards.
        Portal.waitUntil(() -> busy.getCount() == 0);
    }

    static View waitFor(View root, String text) {
        // The one-element array carries the match out of the lambda, which cannot assign a local
        // variable.
        View[] found = new View[1];
        Portal.waitUntil(() -> (found[0] = find(root, text)) != null);
        return found[0];
    }

    /** The list row holding a view. */
    static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // The given view must sit inside a RecyclerView; the loop climbs parents until the parent
        // is one and returns that child row.
        return v;
    }

    static View find(View v, String text) {
        // Only shown TextViews whose whole text equals the target match, so hidden copies and
        // partial matches are skipped.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return v;
        // The search is depth-first in child order, so the first match in layout order wins.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
}
