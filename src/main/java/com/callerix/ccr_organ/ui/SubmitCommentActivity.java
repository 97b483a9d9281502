/*
 * Lets the user rate a course on several criteria and write a comment, then sends both as request
 * 4098. initViewData reads the course id and the user's existing rating from the intent, fills the
 * text box and rating list, and wires a live remaining-characters counter and a tap handler that
 * writes scores into userComment.rating in place. onViewClicked refuses to submit while every
 * score is zero and otherwise sends the ratings as JSON. onNetSuccess shows the server message,
 * broadcasts CommentSubmittedEvent on status 1 and closes the screen.
 */
package com.callerix.ccr_organ.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.adapter.RatingAdapter;
import com.callerix.ccr_organ.bean.BaseBean;
import com.callerix.ccr_organ.bean.JEvaluateBean;
import com.callerix.ccr_organ.util.ApiConfig;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.util.ToastUtil;
import com.callerix.ccr_organ.util.event.EventBusHelper;
import com.callerix.ccr_organ.util.event.EventMessages;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult;
import com.callerix.ccr_organ.util.net.RequestFactory;

import org.xutils.http.RequestParams;

public class SubmitCommentActivity extends BaseActivity {

    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_hint_num)
    TextView tvHintNum;
    private JEvaluateBean.UserComment userComment;
    private RatingAdapter ratingAdapter;
    private JEvaluateBean.CommentBean comment;
    /**
     * Starts empty and is replaced by the "course_id" extra, which goes into the submit request.
     */
    private String courseId = "";
    /**
     * 评分等级，最高的评分等级
     */
    public static int maxScore = 5;

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_comment;
    }

    @Override
    public void initViewData() {
        courseId = getIntent().getStringExtra("course_id");
        comment = (JEvaluateBean.CommentBean) getIntent().getSerializableExtra("comment");
        userComment = (JEvaluateBean.UserComment) getIntent().getSerializableExtra("user_comment");
        // maxScore is static, so it is shared by all instances and is overwritten here by each
        // opened comment's max_score.
        maxScore = userComment.max_score;
        etContent.setHint(R.string.tv_hint_evaluate);
        etContent.setText(userComment.comment);
        // The counter shows 200 minus the current length, e.g. a prefilled comment of 30
        // characters shows 170.
        tvHintNum.setText(ApiConfig.formatString(R.string.tv_hint_num, "" + (200 - etContent.length())));
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputed after every edit on the same 200-character base as the first value.
                tvHintNum.setText(ApiConfig.formatString(R.string.tv_hint_num, "" + (200 - etContent.length())));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ratingAdapter = new RatingAdapter(userComment.rating);
        recyclerView.setAdapter(ratingAdapter);
        ratingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The view's tag is parsed as an integer and scaled from a 5-step scale to
                // maxScore with integer math: tag "3" gives 6 when maxScore is 10 and 3 when it is
                // 5, and tag "2" gives 6 / 5 = 1 when it is 3.
                String tag = (String) view.getTag();
                //实际分数需要按比例转换一下
                int score = Integer.parseInt(tag) * maxScore / 5;
                // While nothing has been rated, the first tap gives every criterion the same
                // score; after that, a tap changes only its own row.
                if (isAllUnrated()) {
                    //表示所有评分都没有
                    setAllScore(score);
                } else {
                    userComment.rating.get(position).score = score;
                }
                // The scores were changed in place, so setting the same list again redraws the
                // rows with the new values.
                adapter.setNewData(userComment.rating);

            }
        });
    }

    @OnClick({R.id.iv_finish, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_submit:
                String content = etContent.getText().toString();
                // Sending is blocked only when every score is zero; the comment text may be empty.
                if (isAllUnrated()) {
                    ToastUtil.show(getString(R.string.tv_hint_comment));
                    return;
                }
                // Gson turns the edited rating list into a JSON array for the request.
                String rating = JsonUtil.getGson().toJson(userComment.rating);
                RequestParams params = RequestFactory.createCourseRatingParams(interfacesBean.course_comment_send, courseId, 0, rating, content);
                HttpClient.getInstance().post(4098, params, this);
                break;
        }
    }

    @Override
    public void onNetSuccess(NetResult.SuccessResult result) {
        super.onNetSuccess(result);
        BaseBean baseBean = JsonUtil.getGson().fromJson(result.data, BaseBean.class);
        ToastUtil.show(baseBean.message);
        // The event goes out only on status 1, but the screen closes after the message in either
        // case.
        if (baseBean.status == 1) {
            EventBusHelper.eventBus.post(new EventMessages.CommentSubmittedEvent());
        }
        finish();
    }

    @Override
    public void onNetError(NetResult.ErrorResult error) {
        super.onNetError(error);
        ToastUtil.show(error.message);
    }

    boolean isAllUnrated() {
        // Also returns true for an empty rating list, because the loop never runs.
        boolean isAllUnrated = true;
        for (JEvaluateBean.Rating r : userComment.rating) {
            if (r.score != 0) {
                isAllUnrated = false;
                break;
            }
        }
        return isAllUnrated;
    }

    void setAllScore(int score) {
        for (int i = 0; i < userComment.rating.size(); i++) {
            userComment.rating.get(i).score = score;
        }
    }
}
