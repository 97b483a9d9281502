/*
 * Lists the courses taught by one lecturer, who is passed in through the constructor. initViewData
 * attaches an empty course adapter to a vertical list and calls reload. reload posts the lecturer
 * filter request with this fragment as the callback. The reply then replaces the adapter's data or
 * shows the error message.
 */
package com.callerix.ccr_organ.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.adapter.CourseListAdapter;
import com.callerix.ccr_organ.bean.CourseBean;
import com.callerix.ccr_organ.bean.JsonCourseBean;
import com.callerix.ccr_organ.bean.LecturerBean;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult;
import com.callerix.ccr_organ.util.net.RequestFactory;

import java.util.ArrayList;

/**
 * 讲师主讲的课程
 */
@SuppressLint("ValidFragment")
public class LecturerCourseFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private LecturerBean lecturer;
    private CourseListAdapter adapter;

    /**
     * reload reads lecturer.id, so the lecturer given here must not be null.
     */
    public LecturerCourseFragment(LecturerBean lecturer) {
        this.lecturer = lecturer;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    public void initViewData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The list starts empty so the view has an adapter before the reply arrives.
        adapter = new CourseListAdapter(new ArrayList<CourseBean>(), 0);
        recyclerView.setAdapter(adapter);
        reload();
    }

    @Override
    public void onNetSuccess(NetResult.SuccessResult result) {
        JsonCourseBean courseBean = JsonUtil.getGson().fromJson(result.data, JsonCourseBean.class);
        adapter.setNewData(courseBean.course);
        // An empty result still replaces the old rows before the empty view is shown.
        if (courseBean.course.size() == 0) {
            showEmpty();
        }
    }

    @Override
    public void onNetError(NetResult.ErrorResult error) {
        showError(error.message);
    }

    /** 按讲师筛选课程（lecturer_id） */
    @Override
    public void reload() {
        // Passes the lecturer id, 1 and an empty string to the request factory. The reply arrives
        // in onNetSuccess or onNetError on this fragment.
        HttpClient.getInstance().post(4097, RequestFactory.createLecturerFilterParams(api.teacher_course, lecturer.id, 1, ""), this);
    }
}
