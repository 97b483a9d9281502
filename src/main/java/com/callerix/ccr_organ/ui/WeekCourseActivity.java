/*
 * Lists the weekly recommended subjects as logo images and opens a subject's course list when one
 * is tapped. initViewData reads the subject name for the title, then loadWeekCourse posts request
 * 4097; initRetrievingData reposts the same request. Each successful response builds a fresh
 * adapter, while a failure shows the error placeholder for its code.
 */
package com.callerix.ccr_organ.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.JSubjectBean;
import com.callerix.ccr_organ.util.ImageUtil;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult;
import com.callerix.ccr_organ.util.net.RequestFactory;
import com.callerix.ccr_organ.view.corner.ImagePosition;

/**
 * 每周推荐课程：全部专题，点击进入专题的课程列表
 */
public class WeekCourseActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Used both as this screen's title and as the title passed to every course list opened from
     * it.
     */
    String subjectName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initViewData() {
        subjectName = getIntent().getStringExtra("subject_name");
        tvTitleBar.setText(subjectName);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadWeekCourse();
    }

    void loadWeekCourse() {
        HttpClient.getInstance().post(4097, RequestFactory.createAuthParams(interfacesBean.week_course), this);
    }

    @Override
    public void initRetrievingData() {
        loadWeekCourse();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void onNetSuccess(NetResult.SuccessResult result) {
        super.onNetSuccess(result);
        // The placeholder is hidden before parsing, so an empty result that follows can replace it
        // with the no-data view.
        dismissDataOrNet();
        if (result.requestCode == 4097) {
            JSubjectBean bean = JsonUtil.getGson().fromJson(result.data, JSubjectBean.class);
            // A missing or empty subject list shows no-data and leaves any earlier adapter in
            // place.
            if (bean.subject == null || bean.subject.size() == 0) {
                showNoData();
                return;
            }
            BaseQuickAdapter<JSubjectBean.SubjectBean, BaseViewHolder> adapter = new BaseQuickAdapter<JSubjectBean.SubjectBean, BaseViewHolder>(R.layout.item_recommend_subject, bean.subject) {
                @Override
                protected void convert(BaseViewHolder helper, JSubjectBean.SubjectBean subjectBean) {
                    // Each row is only an image, and the same default image is passed for both
                    // placeholder arguments.
                    ImageUtil.ImageLoader.load(subjectBean.subject_logo, (ImageView) helper.getView(R.id.iv_subject), R.mipmap.default_big, R.mipmap.default_big, 5, ImagePosition.ALL);
                }
            };
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // 与首页一致，列表标题用栏目名称
                    CourseListActivity.start(WeekCourseActivity.this, subjectName, 8, ((JSubjectBean.SubjectBean) adapter.getItem(position)).subject_id);
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onNetError(NetResult.ErrorResult error) {
        super.onNetError(error);
        showDataOrNet(error.code);
    }
}
