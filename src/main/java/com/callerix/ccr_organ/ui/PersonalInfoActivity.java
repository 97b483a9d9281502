/*
 * Shows the logged-in user's avatar and profile as labelled text, and lets the user replace the
 * avatar. A tap on the avatar starts image picking in BasePhotoActivity, and onTakeSuccess uploads
 * the chosen file behind a loading dialog. onNetSuccess writes the returned avatar into the
 * in-memory user, saves it to shared preferences and reloads the image. Errors hide the dialog and
 * show the message.
 */
package com.callerix.ccr_organ.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.UserBean;
import com.callerix.ccr_organ.bean.UserInfoBean;
import com.callerix.ccr_organ.util.ImageUtil.ImageLoader;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.util.ToastUtil;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult;
import com.callerix.ccr_organ.util.net.RequestFactory;
import com.callerix.ccr_organ.view.LoadingDialog;

import org.devio.takephoto.model.TResult;

/**
 * 基本信息：登录用户的资料，点击头像从相册选图上传
 */
public class PersonalInfoActivity extends BasePhotoActivity {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initViewData() {
        tvTitleBar.setText(R.string.personal_info);
        UserBean user = MyApplication.getUserInfo();
        ImageLoader.load(user.avatar, ivAvatar);
        // labels and values are parallel arrays of nine entries; adding a field means adding to
        // both arrays at the same index.
        String[] labels = {"姓名", "性别", "民族", "单位", "职务", "职级", "政治面貌", "手机号", "电子邮箱"};
        String[] values = {user.realname, user.sex, user.nation, user.org_name, user.position, user.position_class, user.zzmm, user.mobile, user.email};
        StringBuilder info = new StringBuilder();
        for (int i = 0; i < labels.length; i++) {
            // A null value prints as empty, so a missing nation yields the line 民族： followed by a
            // newline.
            info.append(labels[i]).append("：").append(values[i] == null ? "" : values[i]).append('\n');
        }
        tvInfo.setText(info);
    }

    @Override
    public LoadingDialog createLoadingDialog() {
        return LoadingDialog.create(this, null);
    }

    @Override
    public void onTakeSuccess(TResult result) {
        showLoading();
        // Uploads the picked image's original path; hideLoading runs in both network callbacks.
        HttpClient.getInstance().post(4097, RequestFactory.uploadAvatar(interfacesBean.user, result.getImage().getOriginalPath()), this);
    }

    @Override
    public void onTakeFail(TResult result, String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onTakeCancelled() {
    }

    @Override
    public void onNetSuccess(NetResult.SuccessResult result) {
        super.onNetSuccess(result);
        switch (result.requestCode) {
            case 4097:
                hideLoading();
                UserInfoBean bean = JsonUtil.getGson().fromJson(result.data, UserInfoBean.class);
                // 保存新头像，学习中心返回时显示
                if (bean.user != null) {
                    MyApplication.getUserInfo().avatar = bean.user.avatar;
                    // The whole user is saved as JSON under "userbean", so the new avatar is
                    // stored as well as shown.
                    sharedPreUtil.put("userbean", JsonUtil.getGson().toJson(MyApplication.getUserInfo()));
                    ImageLoader.load(bean.user.avatar, ivAvatar);
                }
                // Shown whether or not a user came back in the response.
                ToastUtil.show(bean.message);
                break;
        }
    }

    @Override
    public void onNetError(NetResult.ErrorResult error) {
        super.onNetError(error);
        // Dismisses the dialog opened in onTakeSuccess before the message appears.
        hideLoading();
        ToastUtil.show(error.message);
    }

    @OnClick({R.id.iv_back, R.id.iv_avatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_avatar:
                pickImage(1);
                break;
        }
    }
}
