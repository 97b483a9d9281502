/*
 * Changes the user's password. Submit checks that both fields are filled, then posts the old and
 * new passwords. On success it shows the server message and closes, first reopening login when the
 * stored user was flagged to update the password. Failures show the error message and keep the
 * form open.
 */
package com.callerix.ccr_organ.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.util.ApiConfig;
import com.callerix.ccr_organ.util.ToastUtil;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult;
import com.callerix.ccr_organ.util.net.RequestFactory;

/**
 * 修改密码：登录后要求修改（need_update_password==1）或从设置进入
 */
public class ModifyPwActivity extends BaseActivity {

    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pw;
    }

    @Override
    public void initViewData() {
        tvTitleBar.setText(R.string.title_modify_pw);
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                String oldPassword = etOldPwd.getText().toString();
                String newPassword = etNewPwd.getText().toString();
                // Only emptiness is checked here; any other rule reaches the user through
                // error.message in onNetError.
                if (ApiConfig.isAnyEmpty(oldPassword, newPassword)) {
                    ToastUtil.show(getString(R.string.hint_content_no_empty));
                } else {
                    HttpClient.getInstance().post(4097, RequestFactory.changePasswordParams(interfacesBean.password_change, oldPassword, newPassword), this);
                }
                break;
        }
    }

    @Override
    public void onNetSuccess(NetResult.SuccessResult result) {
        super.onNetSuccess(result);
        // Only this screen's request code is handled; any other success that reaches this callback
        // does nothing here.
        if (result.requestCode == 4097) {
            ToastUtil.show(result.message);
            // 登录时要求修改的，用新密码重新登录
            if (MyApplication.getUserInfo().need_update_password == 1)
                startActivity(new Intent(this, LoginActivity.class));
            // Runs in both branches, so this screen leaves the back stack either way.
            finish();
        }
    }

    @Override
    public void onNetError(NetResult.ErrorResult error) {
        super.onNetError(error);
        ToastUtil.show(error.message);
    }
}
