/*
 * Exercises a class's toolbox tools (student list, certificate, questions, discussions) for seeded
 * accounts, each reached by tool() through the class detail screen. Lists load from the portal
 * asynchronously, so tests wait on adapter counts or texts before asserting. The list helpers
 * detail, views, texts, tapListRow and pick come from ClassesTest by static import. Portal.start
 * before each test restores the seed data, so deletions and posts made in one test are gone in the
 * next.
 */
package com.callerix.ccr_organ;

import static com.callerix.ccr_organ.Portal.text;
import static com.callerix.ccr_organ.Portal.toast;
import static com.callerix.ccr_organ.ClassesTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.callerix.ccr_organ.fragment.BoxFragment;
import com.callerix.ccr_organ.ui.ClassDetailActivity;
import com.callerix.ccr_organ.ui.CertificateActivity;
import com.callerix.ccr_organ.ui.DiscussionActivity;
import com.callerix.ccr_organ.ui.DiscussionDetailActivity;
import com.callerix.ccr_organ.ui.QuestionDetailActivity;
import com.callerix.ccr_organ.ui.QuestionListActivity;
import com.callerix.ccr_organ.ui.ReleaseInfoActivity;
import com.callerix.ccr_organ.ui.StudentDetailActivity;
import com.callerix.ccr_organ.ui.StudentListActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A class's toolbox, reached through home → class list → class detail → toolbox tab. */
@RunWith(RobolectricTestRunner.class)
public class ToolboxTest {

    @Before
    public void setUp() {
        Portal.start();
    }

    /** Opens the comprehensive class as account, taps the tool row and builds the screen it opens. */
    static <T extends Activity> ActivityController<T> tool(String account, String toolName, Class<T> screen) {
        // detail opens the class named here as account, through home and the class list.
        ClassDetailActivity detail = detail(account, "2024年度干部综合能力提升班");
        View box = null;
        // Keeps the view of the last BoxFragment found; the toolbox tab must already be among the
        // fragments, as box is dereferenced next.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) if (f instanceof BoxFragment) box = f.getView();
        tapListRow(box.findViewById(R.id.recyclerView), R.id.tv_name, toolName);
        Intent open = Portal.nextStarted();
        assertEquals(screen.getName(), open.getComponent().getClassName());
        // Returns the controller, not the activity, so a test can later take the screen through
        // its lifecycle.
        return Robolectric.buildActivity(screen, open).setup();
    }

    static List<String> allTexts(View v, int id) {
        List<String> l = new ArrayList<>();
        // Reads every descendant with the id as a TextView, in the order views yields them; a
        // non-TextView with that id would throw.
        for (View x : views(v)) if (x.getId() == id) l.add(((TextView) x).getText().toString());
        return l;
    }

    /**
     * Fills and submits one ReleaseInfoActivity; each call builds a fresh screen from the same
     * Intent, and the screen is returned so the caller can check whether it finished.
     */
    static Activity release(Intent open, String title, String content) {
        assertEquals(ReleaseInfoActivity.class.getName(), open.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(ReleaseInfoActivity.class, open).setup().get();
        Portal.type(screen, R.id.et_title, title);
        Portal.type(screen, R.id.et_content, content);
        Portal.tap(screen, R.id.tv_submit);
        return screen;
    }

    @Test
    public void studentsShowByGroupAndOpenDetail() {
        StudentListActivity students = tool("lisi", "学员名单", StudentListActivity.class).get();
        RecyclerView list = students.findViewById(R.id.recyclerView);
        // Three students are expected once the portal answers.
        Portal.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("张三", "李四", "赵六"), texts(list, R.id.tv_name));

        // iv_right opens the group filter as a popup window.
        Portal.tap(students, R.id.iv_right);
        PopupWindow groups = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = (ListView) groups.getContentView();
        assertEquals("第2组", options.getAdapter().getItem(2));
        // Picking index 2, the group 2 entry, narrows the list to its one member.
        pick(options, 2);
        assertEquals(Arrays.asList("赵六"), texts(list, R.id.tv_name));

        tapListRow(list, R.id.tv_name, "赵六");
        Intent detail = Portal.nextStarted();
        assertEquals(StudentDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity student = Robolectric.buildActivity(StudentDetailActivity.class, detail).setup().get();
        // The detail screen shows the student's group, here 2.
        assertTrue(text(student, R.id.tv_info).contains("组别：2"));
    }

    @Test
    public void certificateDownloadsOnlyWhenCompleted() {
        CertificateActivity certificate = tool("zhangsan", "结业证书", CertificateActivity.class).get();
        Portal.waitUntil(() -> text(certificate, R.id.tv_bianhao).length() > 0);
        assertEquals("ZS202411001", text(certificate, R.id.tv_bianhao));
        // iv_right starts the certificate download.
        Portal.tap(certificate, R.id.iv_right);
        Portal.waitUntil(() -> toast() != null && toast().startsWith("已保存到："));
        // The toast is a 5-character prefix followed by the saved path, so substring(5) leaves the
        // path, whose file must not be empty.
        assertTrue(new java.io.File(toast().substring(5)).length() > 0);

        // lisi's certificate is refused locally as soon as the subject has loaded, so the toast is
        // read without waiting.
        CertificateActivity refused = tool("lisi", "结业证书", CertificateActivity.class).get();
        Portal.waitUntil(() -> text(refused, R.id.tv_subject_name).length() > 0);
        Portal.tap(refused, R.id.iv_right);
        assertEquals("当前没有待领取的培训合格证，请先完成必修课程", toast());
    }

    /** Taps the swipe menu's delete item of row i. */
    static void swipeDelete(RecyclerView list, int i) {
        // Scrolls first so the row has a bound view holder.
        list.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idle();
        SwipeMenuLayout row = (SwipeMenuLayout) list.findViewHolderForAdapterPosition(i).itemView;
        // Opens the menu with zero duration and computeScroll finishes the scroll at once, so the
        // menu is laid out before the click.
        row.smoothOpenRightMenu(0);
        row.computeScroll();
        // The click goes to the parent of the label whose text is the delete word.
        for (View v : views(row)) if (v instanceof TextView && "删除".contentEquals(((TextView) v).getText())) ((View) v.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void questionsAskAndDeleteOnlyOwn() {
        QuestionListActivity questions = tool("lisi", "答疑", QuestionListActivity.class).get();
        RecyclerView list = questions.findViewById(R.id.recyclerView);
        Portal.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("结业证书如何领取？", "第二单元的选修课什么时候截止？"), texts(list, R.id.tv_question));

        tapListRow(list, R.id.tv_question, "第二单元的选修课什么时候截止？");
        Activity detail = Robolectric.buildActivity(QuestionDetailActivity.class, Portal.nextStarted()).setup().get();
        assertEquals("12月31日前完成即可。", text(detail, R.id.tv_answer));

        swipeDelete(list, 0);
        // Row 0 belongs to another user: the app refuses with a toast and shows no confirm dialog.
        assertEquals("只可删除自己发布的答疑", toast());
        assertNull(ShadowDialog.getLatestDialog());

        Portal.tap(questions, R.id.tv_add_question);
        Intent ask = Portal.nextStarted();
        // Empty content is refused locally and the screen stays open.
        Activity empty = release(ask, "", "");
        assertEquals("请输入内容", toast());
        assertFalse(empty.isFinishing());
        Activity asked = release(ask, "", "证书可以补打吗？");
        Portal.waitUntil(asked::isFinishing);
        // The new question comes back first in the list.
        Portal.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("证书可以补打吗？", texts(list, R.id.tv_question).get(0));

        // Row 0 is now lisi's own question, so the confirm dialog opens.
        swipeDelete(list, 0);
        // With portal replies held, the delete is confirmed and another row's menu opened before
        // the answer; the parameters must still name question 3 and the list drop only that row.
        Portal.holdingReplies(() -> {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Portal.idle();
            swipeDelete(list, 1); // another row's menu, before the delete is answered
        });
        Portal.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(Portal.lastParams("toolbox_faq_delete").contains("\"question_id\":\"3\""));
        assertFalse(texts(list, R.id.tv_question).contains("证书可以补打吗？"));
    }

    @Test
    public void discussionReadReplyAndPost() {
        ActivityController<DiscussionActivity> screen = tool("lisi", "讨论", DiscussionActivity.class);
        DiscussionActivity discussions = screen.get();
        RecyclerView list = discussions.findViewById(R.id.recyclerView);
        // One seed discussion is expected.
        Portal.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        tapListRow(list, R.id.tv_name, "如何把理论学习和工作结合起来");
        DiscussionDetailActivity detail = Robolectric.buildActivity(DiscussionDetailActivity.class, Portal.nextStarted()).setup().get();
        View page = detail.findViewById(R.id.recyclerView);
        // tv_num shows the reply count in brackets.
        Portal.waitUntil(() -> allTexts(page, R.id.tv_num).contains("(1)"));
        assertEquals(Arrays.asList("每周写一篇学习心得。"), allTexts(page, R.id.tv_answer));

        Portal.tap(detail, R.id.tv_reply);
        // An empty reply sends nothing to the portal.
        assertNull(Portal.lastParams("toolbox_discuss_reply"));
        Portal.type(detail, R.id.et_reply, "结合岗位实际学。");
        Portal.tap(detail, R.id.tv_reply);
        // After the reply the count becomes (2), the reply is listed and the input is cleared.
        Portal.waitUntil(() -> allTexts(page, R.id.tv_num).contains("(2)"));
        assertTrue(allTexts(page, R.id.tv_answer).contains("结合岗位实际学。"));
        assertEquals("", text(detail, R.id.et_reply));

        Portal.tap(discussions, R.id.tv_add_discussion);
        Intent post = Portal.nextStarted();
        release(post, "", "内容");
        // Title and content are checked locally, title first.
        assertEquals("请输入标题", toast());
        release(post, "标题", "");
        assertEquals("请输入内容", toast());
        Activity posted = release(post, "学习方法交流", "请分享各自的做法。");
        Portal.waitUntil(posted::isFinishing);
        // Returning from the post screen reloads the list, which puts the new topic first.
        screen.pause().stop().restart().start().resume(); // back from the post screen
        Portal.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("学习方法交流", texts(list, R.id.tv_name).get(0));
    }
}
