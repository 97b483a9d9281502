/*
 * Fills a class summary page from the ClazzBean passed to the constructor: the name, then the
 * start date, period and course count through format strings, and an introduction rendered from
 * HTML.
 */
package com.callerix.ccr_organ.fragment;

import android.annotation.SuppressLint;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.ClazzBean;
import com.callerix.ccr_organ.util.ApiConfig;

/**
 * 班级简介
 */
@SuppressLint("ValidFragment")
public class ClassIntroFragment extends BaseFragment {
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_class_begin)
    TextView tvClassBegin;
    @BindView(R.id.tv_class_period)
    TextView tvClassPeriod;
    @BindView(R.id.tv_class_course_num)
    TextView tvClassCourseNum;
    @BindView(R.id.tv_intro)
    TextView tvIntro;

    private ClazzBean clazz;

    public ClassIntroFragment() {
    }

    public ClassIntroFragment(ClazzBean clazz) {
        this.clazz = clazz;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_class_intro;
    }

    @Override
    public void initViewData() {
        // The no-argument constructor leaves clazz null, and then the views keep their layout
        // defaults.
        if (clazz == null) return;
        tvClassName.setText(clazz.class_name);
        tvClassBegin.setText(ApiConfig.formatString(R.string.class_begin, clazz.begin_date));
        tvClassPeriod.setText(ApiConfig.formatString(R.string.class_course_period, clazz.class_period));
        tvClassCourseNum.setText(ApiConfig.formatString(R.string.class_course_num, clazz.class_course_num));
        // A null introduction is shown as empty text instead of being passed to Html.fromHtml.
        tvIntro.setText(clazz.introduction == null ? "" : Html.fromHtml(clazz.introduction));
    }
}
