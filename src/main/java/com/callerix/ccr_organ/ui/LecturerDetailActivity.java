/*
 * Shows one lecturer passed in by the launching screen: the name in the title bar and header, the
 * position title below it, the avatar image, and a pager of tabs that LecturerPagerAdapter builds
 * from the same LecturerBean. initViewData reads the intent and wires the pager, and the back
 * button only finishes the activity.
 */
package com.callerix.ccr_organ.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.adapter.LecturerPagerAdapter;
import com.callerix.ccr_organ.bean.LecturerBean;
import com.callerix.ccr_organ.util.ImageUtil.ImageLoader;

/**
 * 讲师详情：头像、姓名、职称，下方简介与课程两页
 */
public class LecturerDetailActivity extends BaseActivity {

    @BindView(R.id.iv_lecturer)
    ImageView ivLecturer;
    @BindView(R.id.tv_lecturer)
    TextView tvLecturer;
    @BindView(R.id.tv_lecturer_info)
    TextView tvLecturerInfo;
    @BindView(R.id.tl_top_indicator)
    TabLayout tlTopIndicator;
    @BindView(R.id.page_content)
    ViewPager pageContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lecturer_detail;
    }

    @Override
    public void initViewData() {
        // The intent must hold a serializable LecturerBean under the key "LecturerBean", which
        // LecturerListActivity puts there on item click; without it, every following line
        // dereferences null.
        LecturerBean lecturer = (LecturerBean) getIntent().getSerializableExtra("LecturerBean");
        tvTitleBar.setText(lecturer.lecturer_name);
        tvLecturer.setText(lecturer.lecturer_name);
        tvLecturerInfo.setText(lecturer.position_title);
        ImageLoader.load(lecturer.avatar, ivLecturer);
        pageContent.setAdapter(new LecturerPagerAdapter(getSupportFragmentManager(), lecturer));
        // Runs after setAdapter so that the tab strip takes its tabs from the adapter's pages.
        tlTopIndicator.setupWithViewPager(pageContent);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
