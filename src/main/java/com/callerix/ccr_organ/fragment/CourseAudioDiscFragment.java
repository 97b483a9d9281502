/*
 * Shows the course cover as a disc, with the course name and lecturer, and spins the disc while
 * audio plays. The spin follows sticky PlayStateEvent messages, and release stops the animation.
 */
package com.callerix.ccr_organ.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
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
 * 音频面板第一页：课程封面唱片，播放时旋转
 */
@SuppressLint("ValidFragment")
public class CourseAudioDiscFragment extends BaseFragment {

    @BindView(R.id.iv_disc)
    ImageView ivDisc;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_lecturer)
    TextView tvLecturer;

    private CourseBean course;
    private ObjectAnimator animator;

    public CourseAudioDiscFragment(CourseBean course) {
        this.course = course;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_audio_disc;
    }

    @Override
    public void initViewData() {
        ImageLoader.load(course.cover_image, ivDisc, R.mipmap.default_course, R.mipmap.default_course);
        tvCourseName.setText(course.course_name);
        ApiConfig.applyLecturer(tvLecturer, course);
        // One full turn every 20000 ms at constant speed, repeated without end.
        animator = ObjectAnimator.ofFloat(ivDisc, "rotation", 0f, 360f);
        animator.setDuration(20000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Registration comes last because a sticky PlayStateEvent is delivered during
        // registration, and its handler needs animator to be built already.
        EventBusHelper.register(this);
    }

    @Subscribe(sticky = true)
    public void onPlayStateEvent(EventMessages.PlayStateEvent event) {
        // Pausing keeps the current angle, and a later playing event resumes from it; start is
        // used only when the animator has never run.
        if (!event.playing) {
            animator.pause();
        } else if (animator.isStarted()) {
            animator.resume();
        } else {
            animator.start();
        }
    }

    @Override
    public void release() {
        animator.cancel();
    }
}
