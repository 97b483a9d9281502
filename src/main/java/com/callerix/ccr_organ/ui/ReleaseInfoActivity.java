/*
 * Lets the user publish either a discussion post or an FAQ question for one toolbox entry, chosen
 * by the "type" and "tool_id" intent extras. Discussion mode shows a title field and requires both
 * title and content, while FAQ mode hides the title and requires only content. A counter shows how
 * many of 200 characters remain for the content. Submitting posts request 4097 to the create
 * endpoint for the current mode. The reply's message is shown, ReleaseSuccess is broadcast on
 * status 1, and the screen closes.
 */
package com.callerix.ccr_organ.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.BaseBean;
import com.callerix.ccr_organ.util.ApiConfig;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.util.ToastUtil;
import com.callerix.ccr_organ.util.event.EventBusHelper;
import com.callerix.ccr_organ.util.event.EventMessages;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult;
import com.callerix.ccr_organ.util.net.RequestFactory;

import org.xutils.http.RequestParams;

public class ReleaseInfoActivity extends BaseActivity {
    public static int TYPE_DISCUSS = 0, TYPE_FAQ = 1;

    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.t_view)
    View tView;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_hint_num)
    TextView tvHintNum;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    private int type;
    private int toolId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_info;
    }

    @Override
    public void initViewData() {
        // Missing extras fall back to discussion mode and tool id 0.
        type = getIntent().getIntExtra("type", TYPE_DISCUSS);
        toolId = getIntent().getIntExtra("tool_id", 0);
        tvHint.setText(type == TYPE_DISCUSS ? "发布讨论内容" : "发布答疑内容");
        etTitle.setVisibility(type == TYPE_DISCUSS ? View.VISIBLE : View.GONE);
        // The remaining count is 200 minus the current length, so 35 typed characters show 165; it
        // is set once here and again after each edit.
        tvHintNum.setText(ApiConfig.formatString(R.string.tv_hint_num, "" + (200 - etContent.length())));
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvHintNum.setText(ApiConfig.formatString(R.string.tv_hint_num, "" + (200 - etContent.length())));
            }
        });
    }

    @OnClick({R.id.iv_finish, R.id.t_view, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
            case R.id.t_view:
                finish();
                break;
            case R.id.tv_submit:
                String title = etTitle.getText().toString();
                String content = etContent.getText().toString();
                // In FAQ mode the hidden title is still passed to the request, where it is
                // normally empty.
                if (type == TYPE_DISCUSS && !title.isEmpty() && !content.isEmpty() ||
                        type == TYPE_FAQ && !content.isEmpty()) {
                    RequestParams requestParams = RequestFactory.createSubjectParams(
                            type == TYPE_DISCUSS ? ApiConfig.getInstance().toolbox_discuss_create : ApiConfig.getInstance().toolbox_faq_create,
                            title, content, toolId);
                    HttpClient.getInstance().post(4097, requestParams, this);
                } else if (type == TYPE_DISCUSS && title.isEmpty()) {
                    ToastUtil.show(getString(R.string.tv_theme_title_hint));
                } else if (content.isEmpty()) {
                    ToastUtil.show(getString(R.string.tv_theme_content_hint));
                }
                break;
        }
    }

    @Override
    public void onNetSuccess(NetResult.SuccessResult result) {
        super.onNetSuccess(result);
        BaseBean baseBean = JsonUtil.getGson().fromJson(result.data, BaseBean.class);
        ToastUtil.show(baseBean.message);
        // Listeners such as the question list reload when ReleaseSuccess arrives.
        if (baseBean.status == 1)
            EventBusHelper.eventBus.post(new EventMessages.ReleaseSuccess());
        // The screen closes after any reply, even when status is not 1; only a network error keeps
        // it open for another try.
        finish();
    }

    @Override
    public void onNetError(NetResult.ErrorResult result) {
        super.onNetError(result);
        ToastUtil.show(result.message);
    }
}
