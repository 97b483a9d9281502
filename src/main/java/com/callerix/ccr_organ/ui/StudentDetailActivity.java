/*
 * Shows one student's details from the serialized PersonalBean passed as the userBean extra. The
 * name and avatar go to their own views, and the remaining fields become labelled lines in tvInfo.
 */
package com.callerix.ccr_organ.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.PersonalBean;
import com.callerix.ccr_organ.util.ImageUtil;

/**
 * 学员详情
 */
public class StudentDetailActivity extends BaseActivity {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_student_detail;
    }

    @Override
    public void initViewData() {
        PersonalBean user = (PersonalBean) getIntent().getSerializableExtra("userBean");
        tvTitleBar.setText(user.realname);
        tvName.setText(user.realname);
        ImageUtil.ImageLoader.load(user.avatar, ivAvatar);
        // The order of this table is the order of the lines shown.
        String[][] rows = {{"性别", user.sex}, {"民族", user.nation}, {"职务", user.position}, {"组别", user.group_no},
                {"手机", user.mobile}, {"邮箱", user.email}, {"酒店", user.hotel}, {"房间", user.room},
                {"房间电话", user.room_phone}, {"备注", user.remark}};
        StringBuilder info = new StringBuilder();
        for (String[] row : rows) {
            // 空项不显示
            if (!TextUtils.isEmpty(row[1])) info.append(row[0]).append("：").append(row[1]).append('\n');
        }
        // trim removes the final newline, so a student with only sex and mobile set gets exactly
        // two lines. If every value is empty, the text is empty.
        tvInfo.setText(info.toString().trim());
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
