package com.callerix.ccr_organ;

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

/** Issue 7: downloads for offline use (J20), from sign-in through the catalog to the download screens. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h2000dp")
public class DownloadTest {

    @Before
    public void setUp() throws Exception {
        Portal.start();
        network(ConnectivityManager.TYPE_WIFI);
    }

    /** Robolectric starts on mobile data; -1 is no network. */
    static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Opens 党章党规知识解读 (joined by zhangsan) from the home page; returns the catalog row of one of its files. */
    static View openCatalogRow(MainActivity main, String sco) {
        row(waitFor(main.getWindow().getDecorView(), "党章党规知识解读")).performClick();
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, Portal.nextStarted()).setup().get();
        return row(waitFor(detail.findViewById(R.id.page_content), sco));
    }

    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class, Portal.signIn("zhangsan", "123456")).setup().get();
    }

    static DownloadManageActivity openManage(MainActivity main) {
        ((FragmentTabHost) main.findViewById(R.id.tabhost)).setCurrentTab(2);
        Portal.waitUntil(() -> main.findViewById(R.id.rl_learn_download) != null);
        Portal.tap(main, R.id.rl_learn_download);
        return Robolectric.buildActivity(DownloadManageActivity.class, Portal.nextStarted()).setup().get();
    }

    @Test
    public void downloadsFromCatalogThenManagesPlaysOfflineAndDeletes() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2048, 1024, 1024);
        MainActivity main = main();
        View row = openCatalogRow(main, "党章概述");
        row.findViewById(R.id.tv_download).performClick();
        Portal.waitUntil(() -> CourseDataHelper.getScormState("2011", "2") == 5);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "download/2_2011");
        assertTrue(file.length() > 0);

        DownloadManageActivity manage = openManage(main);
        assertTrue(manage.findViewById(R.id.tv_download_finish).isShown());
        assertFalse(manage.findViewById(R.id.rl_download_view).isShown());
        Portal.waitUntil(() -> text(manage, R.id.layout_C).endsWith("剩余4 M"));
        View course = row(waitFor(manage.findViewById(R.id.recyclerView), "党章党规知识解读"));
        assertEquals("已下载1个文件，共" + file.length() + " B", ((TextView) course.findViewById(R.id.tv_num)).getText().toString());

        ((ViewGroup) course.findViewById(R.id.swipe_content)).getChildAt(0).performClick();
        DownloadedActivity downloaded = Robolectric.buildActivity(DownloadedActivity.class, Portal.nextStarted()).setup().get();
        network(-1);
        row(waitFor(downloaded.findViewById(R.id.recyclerView), "党章概述")).performClick();
        Intent play = Portal.nextStarted();
        assertEquals("2011", ((com.callerix.ccr_organ.bean.ScormBean) play.getSerializableExtra("scormBean")).sco_id);
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, play).setup().get();
        VideoView video = detail.findViewById(R.id.video_view);
        waitFor(detail.findViewById(R.id.rl_player), "党章概述");
        Portal.tap(detail, R.id.iv_play);
        Portal.waitUntil(() -> file.getPath().equals(shadowOf(video).getVideoPath()));

        SwipeMenuRecyclerView list = manage.findViewById(R.id.recyclerView);
        SwipeMenuLayout swipe = (SwipeMenuLayout) row(waitFor(list, "党章党规知识解读"));
        swipe.smoothOpenRightMenu(0);
        swipe.computeScroll();
        ((View) waitFor(list, "删除").getParent()).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(confirm).isCancelable());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(file.exists());
        assertEquals(0, CourseDataHelper.getScormState("2011", "2"));
        assertTrue(manage.findViewById(R.id.rl_hint_view).isShown());
    }

    @Test
    public void mobileDataRefusesUntilMobileDownloadIsAllowed() {
        network(ConnectivityManager.TYPE_MOBILE);
        View row = openCatalogRow(main(), "党规要点");
        row.findViewById(R.id.tv_download).performClick();
        assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.hint_mobile_download)));
        assertEquals(0, CourseDataHelper.getDownloadingCount() + CourseDataHelper.getDownloadedCount());

        PreferenceHelper.getInstance().put("mobile_download", true);
        row.findViewById(R.id.tv_download).performClick();
        Portal.waitUntil(() -> CourseDataHelper.getScormState("2012", "2") == 5);
    }

    @Test
    public void noNetworkOpensManageWhereAnUnfinishedDownloadIsCancelled() {
        MainActivity main = main();
        openCatalogRow(main, "党章概述").findViewById(R.id.tv_download).performClick();
        Portal.waitUntil(() -> CourseDataHelper.getScormState("2011", "2") == 5);
        // 上次退出时 党规要点 没下完
        DownloadInfo info = CourseDataHelper.findDownload("2012", "2");
        info.sco_name = "党规要点";
        info.state = 1;
        info.save();

        network(-1);
        Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup();
        Intent next = Portal.nextStarted();
        assertEquals(DownloadManageActivity.class.getName(), next.getComponent().getClassName());
        DownloadManageActivity manage = Robolectric.buildActivity(DownloadManageActivity.class, next).setup().get();
        assertTrue(manage.findViewById(R.id.tv_download_finish).isShown());
        assertTrue(manage.findViewById(R.id.recyclerView).isShown());
        assertEquals("1个正在下载", text(manage, R.id.tv_download_num));

        network(ConnectivityManager.TYPE_MOBILE);
        Portal.tap(manage, R.id.rl_download_view);
        DownloadingActivity downloading = Robolectric.buildActivity(DownloadingActivity.class, Portal.nextStarted()).setup().get();
        row(waitFor(downloading.findViewById(R.id.recyclerView), "党规要点")).findViewById(R.id.tv_cancel).performClick();
        assertEquals(0, CourseDataHelper.getScormState("2012", "2"));
        assertTrue(downloading.findViewById(R.id.rl_hint_view).isShown());
    }

    @Test
    public void classResourcesListAndDownloadFromLearningCentre() {
        MainActivity main = main();
        ((FragmentTabHost) main.findViewById(R.id.tabhost)).setCurrentTab(2);
        Portal.waitUntil(() -> main.findViewById(R.id.rl_recourse_download) != null);
        Portal.tap(main, R.id.rl_recourse_download);
        ResourceDownloadActivity resources = Robolectric.buildActivity(ResourceDownloadActivity.class, Portal.nextStarted()).setup().get();
        RecyclerView list = resources.findViewById(R.id.recyclerView);
        View row = row(waitFor(list, "开班须知"));
        assertEquals(1, list.getAdapter().getItemCount());
        row.performClick();
        Portal.waitUntil(() -> "已下载".equals(((TextView) row.findViewById(R.id.tv_status)).getText().toString()));
        File dir = resources.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        assertTrue(new File(dir, "1_r1_notice.pdf").length() > 0);
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static View waitFor(View root, String text) {
        View[] found = new View[1];
        Portal.waitUntil(() -> (found[0] = find(root, text)) != null);
        return found[0];
    }

    /** The list row holding a view. */
    static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
}
