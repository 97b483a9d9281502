/*
 * Shows the questions of one toolbox entry in a swipeable list, lets the poster delete their own
 * entries, and opens the detail or posting screens. The box read from the launching intent
 * supplies the id for every request, so it must be set before the first load. Loading runs on each
 * onStart and on each ReleaseSuccess event, posting request 4097. The shared onNetSuccess and
 * onNetError callbacks route by request code: 4097 fills the questions list and 4098 finishes a
 * delete. The questions list is the same instance handed to the adapter, so it is changed in place
 * and then pushed again with setNewData.
 */
package com.callerix.ccr_organ.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.adapter.QuestionAdapter;
import com.callerix.ccr_organ.bean.JBoxBean;
import com.callerix.ccr_organ.bean.JQuestionBean;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.util.ApiConfig;
import com.callerix.ccr_organ.util.ScreenUtil;
import com.callerix.ccr_organ.util.ToastUtil;
import com.callerix.ccr_organ.util.event.EventBusHelper;
import com.callerix.ccr_organ.util.event.EventMessages;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult;
import com.callerix.ccr_organ.util.net.RequestFactory;
import com.callerix.ccr_organ.view.ConfirmDialog;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    private QuestionAdapter adapter;
    /**
     * Backing list shared with the adapter; showQuestions and the delete handler change its
     * contents in place rather than replacing the instance.
     */
    private List<JQuestionBean.QuestionBean> questions = new ArrayList<>();
    /**
     * Toolbox entry from the "box" intent extra; its id goes into the list, delete and posting
     * requests, which all dereference it.
     */
    private JBoxBean.BoxBean box;
    @BindView(R.id.tv_add_question)
    TextView tvAddQuestion;
    /**
     * Adapter position of the row whose delete menu was tapped last.
     */
    private int selectedPosition = 0;
    /**
     * The entry whose delete was confirmed; the 4098 success handler removes it, wherever it is
     * by then.
     */
    private JQuestionBean.QuestionBean deletedQuestion;
    // 本地示例数据，未被使用
    private String sampleJson = "{\"status\":1,\"message\":\"状态信息\",\"question\":[{\"question_subject\":\"主题\",\"question_user\":\"A\",\"post_time\":\"2018\",\"question\":\"内容\",\"is_answered\":0,\"answer\":{\"realname\":\"回复者姓名\",\"logo\":\"头像\",\"reply_time\":\"回复时间\",\"content\":\"回复内容\"}},{\"question_subject\":\"主题\",\"question_user\":\"发布者\",\"post_time\":\"发布时间\",\"question\":\"内容\",\"is_answered\":1,\"answer\":{\"realname\":\"回复者姓名\",\"logo\":\"头像\",\"reply_time\":\"回复时间\",\"content\":\"回复内容\"}},{\"question_subject\":\"主题\",\"question_user\":\"发布者\",\"post_time\":\"发布时间\",\"question\":\"内容\",\"is_answered\":1,\"answer\":{\"realname\":\"回复者姓名\",\"logo\":\"头像\",\"reply_time\":\"回复时间\",\"content\":\"回复内容\"}},{\"question_subject\":\"主题\",\"question_user\":\"发布者\",\"post_time\":\"发布时间\",\"question\":\"内容\",\"is_answered\":0,\"answer\":{\"realname\":\"回复者姓名\",\"logo\":\"头像\",\"reply_time\":\"回复时间\",\"content\":\"回复内容\"}}]}";

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_list;
    }

    @Override
    public void initViewData() {
        // Registration lets onEvsUpdate receive the ReleaseSuccess event posted after a new
        // question is published.
        EventBusHelper.register(this);
        tvTitleBar.setText(R.string.tv_question);
        tvTitleBar.setText(getIntent().getStringExtra("moduleName"));
        box = (JBoxBean.BoxBean) getIntent().getSerializableExtra("box");
        initRecyclerView();
        // The add button is sized to half the screen width, e.g. 540 px on a 1080 px wide screen,
        // with 50 px margins on every side.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth() / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(50, 50, 50, 50);
        tvAddQuestion.setLayoutParams(layoutParams);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading here refreshes the list each time the screen comes back into view, for example
        // after returning from the detail screen.
        initRetrievingData();
    }


    /**
     * 初始化recyclerView
     */
    void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The creator builds the right-side delete item and the listener handles its taps; both
        // are field initializers, so they already exist when this runs.
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        // Draws a bottom line of width 1f in background_gray under every row.
        recyclerView.addItemDecoration(new Y_DividerItemDecoration(QuestionListActivity.this) {
            @Override
            public Y_Divider getDivider(int itemPosition) {
                return
                        new Y_DividerBuilder()
                                .setBottomSideLine(true, getResources().getColor(R.color.background_gray), 1f, 0f, 0f).create();
            }
        });
        adapter = new QuestionAdapter(questions);
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        // Opens the detail screen with the tapped question passed as the serializable extra
        // "question".
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(QuestionListActivity.this, QuestionDetailActivity.class);
                intent.putExtra("question", (JQuestionBean.QuestionBean) baseQuickAdapter.getItem(position));
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化请求网络
     */
    @Override
    public void initRetrievingData() {
        // Request code 4097 tags the list load so the callbacks can tell it apart from a delete;
        // box.id selects which entry's questions come back.
        HttpClient.getInstance().post(4097, RequestFactory.createToolOnlyParams(ApiConfig.getInstance().toolbox_faq_list, box.id), this);
    }

    @Override
    public void onNetSuccess(NetResult.SuccessResult result) {
        super.onNetSuccess(result);
        // Clears any loading or error state first, whichever request finished.
        dismissDataOrNet();
        switch (result.requestCode) {
            case 4097:
                showQuestions(result.data);
                break;
            case 4098:
                // Removes the entry captured when the delete was confirmed, so later menu taps or a
                // reload in between cannot make it remove another row.
                questions.remove(deletedQuestion);
                // Pushing the same list again refreshes the rows after the removal.
                adapter.setNewData(questions);
                break;
        }
    }

    @Override
    public void onNetError(NetResult.ErrorResult result) {
        super.onNetError(result);
        dismissDataOrNet();
        switch (result.requestCode) {
            case 4097:
                // A failed load shows the error state for the returned code, while a failed delete
                // only shows a toast and keeps the row.
                showDataOrNet(result.code);
                break;
            case 4098:
                ToastUtil.show(result.message);
                break;
        }

    }

    /**
     * Parses the response into JQuestionBean and replaces the list contents with its question
     * array; an empty array switches to the no-data view. The response must carry a question
     * array, because addAll throws on null.
     */
    void showQuestions(String result) {
        JQuestionBean questionBean = JsonUtil.getGson().fromJson(result, JQuestionBean.class);
        questions.removeAll(questions);
        questions.clear();
        questions.addAll(questionBean.question);
        adapter.setNewData(questions);
        if (questions.size() == 0) showNoData();
    }


    SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Every row gets one right-side delete item, as wide as the dp_70 dimension and as
            // tall as the row, built the same way for any viewType.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            SwipeMenuItem deleteItem = new SwipeMenuItem(QuestionListActivity.this)
                    .setBackground(R.color.colorMainTone)
                    .setText(R.string.tv_delete)
                    .setTextColor(Color.WHITE)
                    .setTextSize(20)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
        }
    };

    SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // Closes the swiped menu before deciding, so the row slides back whether or not a
            // dialog follows.
            menuBridge.closeMenu();
            // Adapter position of the swiped row. The confirm button reads its entry.
            selectedPosition = menuBridge.getAdapterPosition();
            // Only the poster may delete: the question's question_user_id must equal the logged-in
            // user id, otherwise a toast explains the refusal.
            if (questions.get(selectedPosition).question_user_id.equals(MyApplication.getLoginUserId())) {
                menuBridge.getPosition();
                String message = getString(R.string.hint_delete_question);
                ConfirmDialog dialog = new ConfirmDialog.Builder(QuestionListActivity.this)
                        .setTitle(R.string.tv_tip).setMessage(message)
                        .setPositiveButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The entry is read at confirm time through selectedPosition.
                                deletedQuestion = questions.get(selectedPosition);
                                // Request code 4098 marks the delete; its success handler removes
                                // deletedQuestion from the list.
                                HttpClient.getInstance().post(4098,
                                        RequestFactory.createQuestionParams(interfacesBean.toolbox_faq_delete, deletedQuestion.id, box.id), QuestionListActivity.this);
                            }
                        }).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                // Not cancelable, so only the two buttons can close the dialog.
                dialog.setCancelable(false);
                dialog.show();
            } else
                ToastUtil.show("只可删除自己发布的答疑");
        }
    };

    /**
     * 发布提问更新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvsUpdate(EventMessages.ReleaseSuccess formulateQuestion) {
        // Reloads the whole list from the server instead of inserting the new entry locally;
        // ThreadMode.MAIN delivers the event on the main thread.
        initRetrievingData();
    }

    @OnClick({R.id.iv_back, R.id.tv_add_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_question:
                // Opens the posting screen in FAQ mode with this box's id, so the published
                // question belongs to this list; the list then reloads through ReleaseSuccess or
                // onStart.
                Intent intent = new Intent(this, ReleaseInfoActivity.class);
                intent.putExtra("type", ReleaseInfoActivity.TYPE_FAQ);
                intent.putExtra("tool_id", box.id);
                startActivity(intent);
                break;
        }
    }
}
