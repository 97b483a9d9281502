/*
 * Shows the about screen. It sets the title, writes the app name, a line break, then V plus the
 * version name, and passes itself to SetActivity.showBack.
 */
package com.callerix.ccr_organ.ui;

import android.widget.TextView;

import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.util.AppFlavor;

/**
 * 关于：应用名称与版本
 */
public class AboutActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initViewData() {
        tvTitleBar.setText(R.string.about);
        TextView tvVersion = findViewById(R.id.tv_version);
        tvVersion.setText(getString(R.string.app_name) + "\nV" + AppFlavor.getVersionName(this));
        SetActivity.showBack(this);
    }
}
