/*
 * Loads the user's interest categories, shows them as checkboxes under group headings, and sends
 * the checked ids back. loadInterests posts request 4097, and onNetSuccess parses its response and
 * hands it to showInterests, which rebuilds llInterest and the flat interests list. Checkbox
 * changes are written straight onto the category beans. The save button reads those flags to post
 * request 4098, whose success closes the screen. Both callbacks tell the two requests apart by
 * request code.
 */
package com.callerix.ccr_organ.ui;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.JCategoryBean;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.util.ToastUtil;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult;
import com.callerix.ccr_organ.util.net.RequestFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习兴趣选择：登录后 interest==0 时进入，保存后进入首页；学习中心进入时 type=1，保存后返回。
 * 兴趣按分类分组，isOnClick 为1表示已选
 */
public class LearnInterestActivity extends BaseActivity {

    @BindView(R.id.ll_interest)
    LinearLayout llInterest;

    private int type;
    /**
     * Every category shown, across all groups, in display order; saving scans it for isOnClick ==
     * 1.
     */
    private List<JCategoryBean.CategoryGroupBean.CategoryBean> interests = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_learn_interest;
    }

    @Override
    public void initViewData() {
        type = getIntent().getIntExtra("type", 0);
        tvTitleBar.setText(R.string.title_learn_interest);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.btn_save);
        // First load; initRetrievingData repeats the same request on retry.
        loadInterests();
    }

    @Override
    public void initRetrievingData() {
        loadInterests();
    }

    void loadInterests() {
        HttpClient.getInstance().post(4097, RequestFactory.createSignedRequestOnly(interfacesBean.learning_interest), this);
    }

    void showInterests(List<JCategoryBean.CategoryGroupBean> groups) {
        // Views and the flat list are both cleared, so a reload replaces rather than appends.
        llInterest.removeAllViews();
        interests.clear();
        for (JCategoryBean.CategoryGroupBean group : groups) {
            TextView tvGroup = new TextView(this);
            tvGroup.setText(group.group_name);
            tvGroup.setTextColor(MyApplication.getResColor(R.color.colorGrey));
            // The padding values are pixels, giving space above each heading and a little below
            // it.
            tvGroup.setPadding(0, 24, 0, 8);
            llInterest.addView(tvGroup);
            // A group with no categories still gets its heading, just no checkboxes.
            if (group.category == null) continue;
            for (final JCategoryBean.CategoryGroupBean.CategoryBean bean : group.category) {
                CheckBox checkBox = new CheckBox(this);
                checkBox.setText(bean.category_name);
                checkBox.setChecked(bean.isOnClick == 1);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Writing the flag onto the bean lets the save step work from the beans
                        // without reading the views.
                        bean.isOnClick = isChecked ? 1 : 0;
                    }
                });
                llInterest.addView(checkBox);
                interests.add(bean);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                StringBuilder ids = new StringBuilder();
                for (JCategoryBean.CategoryGroupBean.CategoryBean bean : interests) {
                    // Example: with ids 3 and 7 checked, ids becomes "3,7"; with none checked, an
                    // empty string is posted.
                    if (bean.isOnClick == 1) ids.append(ids.length() > 0 ? "," : "").append(bean.id);
                }
                HttpClient.getInstance().post(4098, RequestFactory.createContentParams(interfacesBean.learning_interest_select, ids.toString()), this);
                break;
        }
    }

    @Override
    public void onNetSuccess(NetResult.SuccessResult result) {
        super.onNetSuccess(result);
        switch (result.requestCode) {
            case 4097:
                dismissDataOrNet();
                JCategoryBean bean = JsonUtil.getGson().fromJson(result.data, JCategoryBean.class);
                // A null or empty group list shows the empty state instead of an empty form.
                if (bean.category_group == null || bean.category_group.isEmpty()) showNoData();
                else showInterests(bean.category_group);
                break;
            case 4098:
                ToastUtil.show(result.message);
                // A type of 1 returns to the caller; any other value opens MainActivity before
                // finishing.
                if (type != 1) startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void onNetError(NetResult.ErrorResult error) {
        super.onNetError(error);
        // A failed load shows the error view, which can retry. A failed save only shows the
        // message, so the choices stay on screen.
        if (error.requestCode == 4097) showDataOrNet(error.code);
        else ToastUtil.show(error.message);
    }
}
