/*
 * Renders a course's cover, name, lecturer, duration, learning hours, rating, introduction and
 * lecturer introduction. It renders once from the constructor's course, then again whenever a
 * sticky CourseLoadedEvent brings a newer course. showCourse is the single rendering path, so
 * subclasses change the display by overriding it.
 */
package com.callerix.ccr_organ.fragment;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.CourseBean;
import com.callerix.ccr_organ.util.ApiConfig;
import com.callerix.ccr_organ.util.ImageUtil.ImageLoader;
import com.callerix.ccr_organ.util.event.EventBusHelper;
import com.callerix.ccr_organ.util.event.EventMessages;

import org.greenrobot.eventbus.Subscribe;

/**
 * 课程简介：封面、主讲、时长、学时、评分、简介、讲师介绍
 */
@SuppressLint("ValidFragment")
public class CourseIntroFragment extends BaseFragment {

    @BindView(R.id.iv_course)
    ImageView ivCourse;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_lecturer)
    TextView tvLecturer;
    @BindView(R.id.ll_system_type)
    LinearLayout llSystemType;
    @BindView(R.id.tv_course_date)
    TextView tvCourseDate;
    @BindView(R.id.tv_course_period)
    TextView tvCoursePeriod;
    @BindView(R.id.tv_course_like)
    TextView tvCourseLike;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.tv_lecturer_introduction)
    TextView tvLecturerIntroduction;

    /**
     * Replaced by each CourseLoadedEvent; protected for subclasses that render from it.
     */
    protected CourseBean course;

    public CourseIntroFragment(CourseBean course) {
        this.course = course;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_intro;
    }

    @Override
    public void initViewData() {
        showCourse();
        // Registering after the first render lets a pending sticky event, delivered during
        // registration, overwrite that render with the newer course.
        EventBusHelper.register(this);
    }

    protected void showCourse() {
        ImageLoader.load(course.cover_image, ivCourse, R.mipmap.default_course, R.mipmap.default_course);
        tvCourseName.setText(course.course_name);
        ApiConfig.applyLecturer(tvLecturer, course);
        // duration is converted to a string before formatting.
        tvCourseDate.setText(ApiConfig.formatString(R.string.tv_course_duration, course.duration + ""));
        tvCoursePeriod.setText(ApiConfig.formatString(R.string.tv_course_period, course.learning_hour));
        tvCourseLike.setText(ApiConfig.formatString(R.string.tv_course_score_all, course.rating_score));
        tvIntroduction.setText(course.introduction);
        tvLecturerIntroduction.setText(course.lecturer_introduction);
    }

    /** 课程重新加载（如选修后）时刷新 */
    @Subscribe(sticky = true)
    public void onCourseLoadedEvent(EventMessages.CourseLoadedEvent event) {
        course = event.course;
        showCourse();
    }
}
