/*
 * Reuses the course catalog for the audio panel; the only difference is that each row's download
 * label is hidden.
 */
package com.callerix.ccr_organ.fragment;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.CourseBean;
import com.callerix.ccr_organ.bean.ScormBean;

/**
 * 音频面板中的目录：同课程目录，不显示下载
 */
@SuppressLint("ValidFragment")
public class CourseCatalogAudioFragment extends CourseCatalogFragment {

    public CourseCatalogAudioFragment(CourseBean course, int currentIndex) {
        super(course, currentIndex);
    }

    @Override
    protected void bindScorm(BaseViewHolder helper, ScormBean item) {
        super.bindScorm(helper, item);
        // Runs after the base binding, which shows the label for joined users, so the label ends
        // up hidden here.
        helper.setVisible(R.id.tv_download, false);
    }
}
