/*
 * Lists a course's comments, using the course passed in the launching intent, and offers a submit
 * button for the user's own review. loadComments posts the comment list request at start, when the
 * hint overlay is tapped and whenever a submitted-comment event arrives. The reply fills the
 * adapter, shows the submit button, and shows the no-data hint if the list is empty. Tapping
 * submit opens the rating screen if the user's comment has rating items, and the evaluation screen
 * otherwise, passing the course id and the user's own comment when one is found.
 */
package com.callerix.ccr_organ.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.CourseBean;
import com.callerix.ccr_organ.bean.JEvaluateBean;
import com.callerix.ccr_organ.util.ImageUtil.ImageLoader;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.util.event.EventBusHelper;
import com.callerix.ccr_organ.util.event.EventMessages;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult;
import com.callerix.ccr_organ.util.net.RequestFactory;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程评论列表；有评分项时去评分(SubmitCommentActivity)，否则去评价(EvaluateOrNoteActivity)
 */
public class CommentActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private CourseBean course;
    private JEvaluateBean evaluateBean;
    private BaseQuickAdapter<JEvaluateBean.CommentBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public void initViewData() {
        course = (CourseBean) getIntent().getSerializableExtra("coursebean");
        tvTitleBar.setText(getIntent().getStringExtra("moduleName"));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<JEvaluateBean.CommentBean, BaseViewHolder>(R.layout.item_comment, new ArrayList<JEvaluateBean.CommentBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, JEvaluateBean.CommentBean item) {
                helper.setText(R.id.tv_name, item.realname);
                helper.setText(R.id.tv_time, item.create_time);
                helper.setText(R.id.tv_content, item.comment);
                ImageLoader.load(item.avatar, (ImageView) helper.getView(R.id.iv_avatar));
            }
        };
        recyclerView.setAdapter(adapter);
        // Registered only after the adapter exists, since an incoming event reloads comments into
        // it. BaseActivity unregisters on destroy.
        EventBusHelper.register(this);
        loadComments();
    }

    void loadComments() {
        // Sends the course id as text, page "1" and an empty last argument. Replies go to
        // onNetSuccess or onNetError.
        HttpClient.getInstance().post(4097, RequestFactory.createCoursePageParams(interfacesBean.course_comment_list, course.course_id + "", "1", ""), this);
    }

    @Override
    public void initRetrievingData() {
        loadComments();
    }

    @Override
    public void onNetSuccess(NetResult.SuccessResult result) {
        super.onNetSuccess(result);
        // Hides any no-data or no-network overlay left from an earlier attempt before showing the
        // new list.
        dismissDataOrNet();
        evaluateBean = JsonUtil.getGson().fromJson(result.data, JEvaluateBean.class);
        adapter.setNewData(evaluateBean.comment);
        // The submit button is shown even when there are no comments, so a first comment can still
        // be written.
        tvSubmit.setVisibility(View.VISIBLE);
        // A null list is treated as empty here.
        if (evaluateBean.comment == null || evaluateBean.comment.size() == 0) {
            showNoData();
        }
    }

    @Override
    public void onNetError(NetResult.ErrorResult error) {
        super.onNetError(error);
        // error.code is passed straight through as the error type, so code 1 shows the no-network
        // hint.
        showDataOrNet(error.code);
    }

    /** 提交评价或评分后刷新 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentSubmitted(EventMessages.CommentSubmittedEvent event) {
        loadComments();
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                Intent intent;
                // A user_comment with at least one rating item opens the rating screen and passes
                // that comment along. A null user_comment, a null rating list or an empty one
                // opens the evaluation screen with type 4098 instead.
                if (evaluateBean.user_comment != null && evaluateBean.user_comment.rating != null && evaluateBean.user_comment.rating.size() > 0) {
                    intent = new Intent(this, SubmitCommentActivity.class);
                    intent.putExtra("user_comment", evaluateBean.user_comment);
                } else {
                    intent = new Intent(this, EvaluateOrNoteActivity.class);
                    intent.putExtra("type", 4098);
                }
                intent.putExtra("course_id", course.course_id + "");
                if (evaluateBean.comment != null) {
                    // If several comments have is_mine == 1, the extra is overwritten each time
                    // and the last one is sent.
                    for (JEvaluateBean.CommentBean comment : evaluateBean.comment) {
                        if (comment.is_mine == 1) intent.putExtra("comment", comment);
                    }
                }
                startActivity(intent);
                break;
        }
    }
}
