/*
 * Hosts CelaThematicClassFragment in the generic fragment layout and calls SetActivity.showBack to
 * show the back control each time the activity starts.
 */
package com.callerix.ccr_organ.ui;

import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.fragment.CelaThematicClassFragment;

/**
 * 我的班级（学习中心进入）：与专题班标签同一界面，带返回
 */
public class MyClassActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    public void initViewData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new CelaThematicClassFragment()).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Done in onStart rather than once, so it runs again whenever the activity returns to the
        // foreground.
        SetActivity.showBack(this);
    }
}
