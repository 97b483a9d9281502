/*
 * Binds subject items with their name, course count, total period and logo, and opens
 * CourseListActivity for a tapped subject. The click listener is installed in the constructor, so
 * every instance navigates the same way without the host wiring it up. Count and period text are
 * produced from string resources through ApiConfig.formatString.
 */
package com.callerix.ccr_organ.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.JSubjectBean;
import com.callerix.ccr_organ.ui.CourseListActivity;
import com.callerix.ccr_organ.util.ApiConfig;
import com.callerix.ccr_organ.util.ImageUtil;
import com.callerix.ccr_organ.view.corner.ImagePosition;

import java.util.List;

/**
 * 专题列表，点击打开专题的课程列表
 */
public class SubjectAdapter extends BaseQuickAdapter<JSubjectBean.SubjectBean, BaseViewHolder> {

    public SubjectAdapter(List<JSubjectBean.SubjectBean> data) {
        super(R.layout.item_subject, data);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is fetched from the adapter by position, which is the same list passed
                // to the constructor.
                JSubjectBean.SubjectBean subject = (JSubjectBean.SubjectBean) adapter.getItem(position);
                // Passes the subject name, the constant 8 and the subject id unchanged; how they
                // are used is decided inside CourseListActivity.
                CourseListActivity.start(mContext, subject.subject_name, 8, subject.subject_id);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, JSubjectBean.SubjectBean item) {
        helper.setText(R.id.tv_subject_name, item.subject_name);
        helper.setText(R.id.tv_course_count, ApiConfig.formatString(R.string.class_course_num, item.course_count));
        helper.setText(R.id.tv_total_period, ApiConfig.formatString(R.string.class_course_period, item.total_period));
        // The default picture is used both while loading and on failure. The last two arguments
        // configure the corner treatment from the view.corner package.
        ImageUtil.ImageLoader.load(item.subject_logo, (ImageView) helper.getView(R.id.iv_subject), R.mipmap.default_big, R.mipmap.default_big, 5, ImagePosition.ALL);
    }
}
