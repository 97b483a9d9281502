/*
 * Hosts the settings fragment in a plain fragment container and shows a back icon that closes the
 * activity.
 */
package com.callerix.ccr_organ.ui;

import android.view.View;

import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.fragment.SettingFragment;

/**
 * 设置（学习中心进入）：与设置标签同一界面，带返回
 */
public class SetActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    public void initViewData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new SettingFragment()).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start; findViewById searches the whole activity, so it can reach an
        // iv_back inside the fragment's layout.
        showBack(this);
    }

    /** 碎片的标题栏隐藏了返回键，在界面中显示并关闭界面 */
    static void showBack(final BaseActivity activity) {
        View back = activity.findViewById(R.id.iv_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }
}
