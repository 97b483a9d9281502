/*
 * Shows one question passed in the intent, with its asker and post time, and the reply below it
 * when the question has been answered. All data comes from the JQuestionBean.QuestionBean extra,
 * and nothing is requested from the network.
 */
package com.callerix.ccr_organ.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.JQuestionBean;
import com.callerix.ccr_organ.util.ApiConfig;
import com.callerix.ccr_organ.util.ImageUtil;

/**
 * 答疑详情：提问及回复
 */
public class QuestionDetailActivity extends BaseActivity {
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_publisher)
    TextView tvPublisher;
    @BindView(R.id.tv_release_time)
    TextView tvReleaseTime;
    @BindView(R.id.ll_answer)
    LinearLayout llAnswer;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.tv_answer_time)
    TextView tvAnswerTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_detail;
    }

    @Override
    public void initViewData() {
        tvTitleBar.setText(R.string.tv_question);
        // The caller must put the question as a serializable extra under "question"; the lines
        // after this one dereference it.
        JQuestionBean.QuestionBean question = (JQuestionBean.QuestionBean) getIntent().getSerializableExtra("question");
        tvQuestion.setText(question.question);
        // The asker and the post time are filled into the tv_publisher_str and tv_release_time_str
        // resource templates.
        tvPublisher.setText(ApiConfig.formatString(R.string.tv_publisher_str, question.question_user));
        tvReleaseTime.setText(ApiConfig.formatString(R.string.tv_release_time_str, question.post_time));
        // 未回答时不显示回复
        if (question.is_answered == 1 && question.answer != null) {
            // Shown only when is_answered is 1 and an answer object exists; otherwise the panel
            // keeps the visibility it has in the layout.
            llAnswer.setVisibility(View.VISIBLE);
            tvUsername.setText(question.answer.realname);
            tvAnswer.setText(question.answer.content);
            tvAnswerTime.setText(question.answer.reply_time);
            ImageUtil.ImageLoader.load(question.answer.logo, ivAvatar);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
