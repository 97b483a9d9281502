/*
 * Collects a written suggestion and, when the save text in the title bar is tapped, posts it to
 * the suggest_save address as request 4097. Text of ten characters or fewer is rejected with a
 * toast and never sent. On status 1 the field is cleared, otherwise the server message is shown,
 * and network errors for the same request code appear as toasts.
 */
package com.callerix.ccr_organ.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.BaseBean;
import com.callerix.ccr_organ.util.ApiConfig;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.util.ToastUtil;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult;
import com.callerix.ccr_organ.util.net.RequestFactory;

public class SuggestActivity extends BaseActivity {

    @BindView(R.id.et_suggest)
    EditText etSuggest;

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggest;
    }

    @Override
    public void initViewData() {
        tvTitleBar.setText("学习培训意见建议");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                String content = etSuggest.getText().toString();
                // Needs at least 11 characters: a 10-character entry is rejected and an
                // 11-character one is sent.
                if (content.length() > 10) {
                    HttpClient.getInstance().post(4097, RequestFactory.createContentParams(ApiConfig.getInstance().suggest_save, content), this);
                } else {
                    ToastUtil.show("请输入10个字以上");
                }
                break;
        }
    }

    @Override
    public void onNetSuccess(NetResult.SuccessResult result) {
        super.onNetSuccess(result);
        // Only this screen's own request code is handled here; replies with any other code get
        // only the base class handling.
        if (result.requestCode == 4097) {
            BaseBean baseBean = JsonUtil.getGson().fromJson(result.data, BaseBean.class);
            if (baseBean.status == 1) {
                ToastUtil.show("提交成功");
                // Clearing the field after success means a second tap on save fails the length
                // check instead of sending the text again.
                etSuggest.setText("");
            } else {
                ToastUtil.show(baseBean.message);
            }

        }
    }

    @Override
    public void onNetError(NetResult.ErrorResult error) {
        super.onNetError(error);
        if (error.requestCode == 4097) {
            // Errors for this request are shown as the error's message.
            ToastUtil.show(error.message);
        }

    }
}
