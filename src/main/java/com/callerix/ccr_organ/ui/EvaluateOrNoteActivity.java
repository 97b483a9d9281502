/*
 * Shows one editor screen that either writes a course note or posts a course rating with a like or
 * dislike, chosen by the "type" extra. initViewData reads the extras, hides the like controls for
 * notes, prefills the text and keeps a remaining-character counter in step with the editor. A
 * submit click sends the text through HttpClient with the activity as callback, under request code
 * 4097 for notes and 4098 for ratings. The reply is shown as a toast and the screen closes.
 * likeState is what the rating request carries, and only resetIcons, selectZan and selectCai set
 * it.
 */
package com.callerix.ccr_organ.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_organ.R;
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

/**
 * 描述 评价或笔记
 */
public class EvaluateOrNoteActivity extends BaseActivity {

    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.iv_cai)
    ImageView ivCai;
    @BindView(R.id.ll_pj)
    LinearLayout llPj;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_hint_num)
    TextView tvHintNum;
    @BindView(R.id.t_view)
    View tView;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_cai)
    TextView tvCai;
    private int type;
    private String course_id = "";
    private String note_id = "";
    private String notes = "";
    JEvaluateBean.CommentBean comment = null;
    /**
     * 0 means neither is chosen, 1 is like and 2 is dislike; a note request never reads it.
     */
    private int likeState;

    /**
     * 界面初始化
     */
    @Override
    public void initViewData() {
        Intent intent = getIntent();
        // 4097为笔记, 其他为评价
        type = intent.getIntExtra("type", 4097);
        // course_id and note_id go straight into the submit request, while notes and comment only
        // prefill the editor; any of them is null when the caller omits it.
        course_id = intent.getStringExtra("course_id");
        note_id = intent.getStringExtra("note_id");
        notes = intent.getStringExtra("notes");
        comment = (JEvaluateBean.CommentBean) intent.getSerializableExtra("comment");
        if (type == 4097) {
            ivCai.setVisibility(View.GONE);
            ivZan.setVisibility(View.GONE);
            tvCai.setVisibility(View.GONE);
            tvZan.setVisibility(View.GONE);
            etContent.setHint(R.string.tv_hint_note);
            if (!TextUtils.isEmpty(notes)) etContent.setText(notes);
            // The counter shows 200 minus the current length, so a prefilled note of 30 characters
            // shows 170.
            tvHintNum.setText(ApiConfig.formatString(R.string.tv_hint_num, (200 - etContent.length()) + ""));
        } else {
            etContent.setHint(R.string.tv_hint_evaluate);
            // Like is the default choice. An existing comment switches it to dislike only when
            // my_comment_like is 2, so any other value keeps like.
            selectZan();
            if (comment != null) {
                etContent.setText(comment.comment);
                if (comment.my_comment_like == 2) {
                    selectCai();
                }
            }
            tvHintNum.setText(ApiConfig.formatString(R.string.tv_hint_num, (200 - etContent.length()) + ""));
        }
        // Only afterTextChanged acts: after every edit, deletions included, it recomputes the same
        // 200-minus-length counter.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                tvHintNum.setText(ApiConfig.formatString(R.string.tv_hint_num, (200 - etContent.length()) + ""));
            }
        });
    }

    /**
     * 重置状态为未选中
     * 1-赞
     * 2-踩
     */
    void resetIcons() {
        // Both icons go back to their unselected images before either select method marks one, so
        // at most one is highlighted.
        ivCai.setImageResource(R.mipmap.iv_cai);
        ivZan.setImageResource(R.mipmap.iv_ding);
        likeState = 0;
    }

    /**
     * 赞
     */
    void selectZan() {
        // Resetting first clears any dislike highlight, and likeState ends as 1.
        resetIcons();
        ivZan.setImageResource(R.mipmap.iv_ding_s);
        likeState = 1;
    }

    /**
     * 踩
     */
    void selectCai() {
        resetIcons();
        ivCai.setImageResource(R.mipmap.iv_cai_s);
        likeState = 2;
    }

    /**
     * 点击事件处理
     *
     * @param view 点击view
     */
    @OnClick({R.id.t_view, R.id.iv_zan, R.id.iv_cai, R.id.tv_submit, R.id.iv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.t_view:
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_zan:
                selectZan();
                break;
            case R.id.iv_cai:
                selectCai();
                break;
            case R.id.tv_submit:
                String content = etContent.getText().toString();
                // Only a zero-length text is refused, with the hint toast that matches the type;
                // text made only of spaces is still sent.
                if (!content.isEmpty()) {
                    if (type == 4097) {
                        // The note request carries course_id, note_id and the text, and goes to
                        // the course_note_update address from interfacesBean.
                        RequestParams params = RequestFactory.createCourseNoteTextParams(interfacesBean.course_note_update, course_id, note_id, content);
                        HttpClient.getInstance().post(4097, params, this);
                    } else {
                        // A rating carries the current likeState, so a rating screen the user
                        // never touched sends 1.
                        RequestParams params = RequestFactory.createCourseRatingParams(interfacesBean.course_comment_send, course_id, likeState, "", content);
                        HttpClient.getInstance().post(4098, params, this);
                    }
                } else {
                    if (type == 4097) {
                        ToastUtil.show(getString(R.string.tv_hint_note));
                    } else {
                        ToastUtil.show(getString(R.string.tv_hint_evaluate));
                    }
                }
                break;
        }
    }

    @Override
    public void onNetSuccess(NetResult.SuccessResult result) {
        super.onNetSuccess(result);
        // The reply is parsed as a BaseBean whatever the request code was, and its message is
        // toasted in every case.
        BaseBean baseBean = JsonUtil.getGson().fromJson(result.data, BaseBean.class);
        ToastUtil.show(baseBean.message);
        if (baseBean.status == 1) {
            // Only status 1 posts CommentSubmittedEvent on EventBusHelper.eventBus; the screen
            // closes either way.
            EventBusHelper.eventBus.post(new EventMessages.CommentSubmittedEvent());
        }
        finish();
    }

    @Override
    public void onNetError(NetResult.ErrorResult error) {
        super.onNetError(error);
        // On failure this method only toasts the error message, and unlike success it does not
        // call finish.
        ToastUtil.show(error.message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate_or_note;
    }
}
