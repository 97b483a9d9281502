/*
 * Lists a course's resources. Tapping a playable row broadcasts a sticky ItemClickEvent, and
 * tapping a row's download label queues a download. The list, the highlighted row and whether
 * download labels show are driven by sticky ScormListEvent, ItemClickEvent and JoinStateEvent
 * messages, so this fragment also receives its own click events. Rows with is_child equal to 1 are
 * treated as section titles: they cannot be played and show no duration or download label.
 */
package com.callerix.ccr_organ.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.CourseBean;
import com.callerix.ccr_organ.bean.ScormBean;
import com.callerix.ccr_organ.db.CourseDataHelper;
import com.callerix.ccr_organ.download.DownloadTask;
import com.callerix.ccr_organ.util.ToastUtil;
import com.callerix.ccr_organ.util.event.EventBusHelper;
import com.callerix.ccr_organ.util.event.EventMessages;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * 课程目录：点击资源播放，选修后可下载
 */
@SuppressLint("ValidFragment")
public class CourseCatalogFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Starts as the constructor's course and is replaced by each ScormListEvent's course, which
     * download tasks and state lookups then use.
     */
    protected CourseBean course;
    /**
     * Row position to highlight; it is compared with the holder's layout position.
     */
    private int currentIndex;
    /**
     * Stays false until a JoinStateEvent says otherwise, so download labels are hidden by default.
     */
    private boolean joined;
    private BaseQuickAdapter<ScormBean, BaseViewHolder> adapter;

    public CourseCatalogFragment(CourseBean course, int currentIndex) {
        this.course = course;
        this.currentIndex = currentIndex;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    public void initViewData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<ScormBean, BaseViewHolder>(R.layout.item_course_catalog, new ArrayList<ScormBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, ScormBean item) {
                bindScorm(helper, item);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 含子目录的父节点只作标题
                if (((ScormBean) adapter.getItem(position)).is_child != 1) {
                    // Posted sticky so that subscribers registering later still get the latest
                    // selection.
                    EventBusHelper.eventBus.postSticky(new EventMessages.ItemClickEvent(position, true));
                }
            }
        });
        // bindScorm registers only tv_download for child clicks, so this callback means a download
        // tap.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                download((ScormBean) adapter.getItem(position));
            }
        });
        recyclerView.setAdapter(adapter);
        // Registered after the adapter exists, because sticky events are delivered during
        // registration and their handlers use adapter.
        EventBusHelper.register(this);
    }

    /**
     * Protected so subclasses can adjust a row after this binding.
     */
    protected void bindScorm(BaseViewHolder helper, ScormBean item) {
        boolean parent = item.is_child == 1;
        helper.setText(R.id.tv_sco_name, item.sco_name);
        // The current row takes precedence over the row kind: the selected row gets the main tone,
        // other title rows are grey and other playable rows dark grey.
        helper.setTextColor(R.id.tv_sco_name, MyApplication.getResColor(helper.getLayoutPosition() == currentIndex ? R.color.colorMainTone
                : parent ? R.color.colorGrey : R.color.colorDarkGrey));
        helper.setText(R.id.tv_duration, parent ? "" : item.duration);
        helper.setText(R.id.tv_download, getString(isDownloaded(item) ? R.string.tv_downloaded : R.string.tv_download));
        helper.setVisible(R.id.tv_download, joined && !parent);
        helper.addOnClickListener(R.id.tv_download);
    }

    boolean isDownloaded(ScormBean scorm) {
        // State 5 counts as downloaded; the course id is passed as a string key.
        return CourseDataHelper.getScormState(scorm.sco_id, course.course_id + "") == 5;
    }

    void download(ScormBean scorm) {
        if (isDownloaded(scorm)) return;
        // The toast appears only when the downloader accepts the task.
        if (MyApplication.getDownloader().start(new DownloadTask(course, scorm)))
            ToastUtil.show(getString(R.string.tv_download_added));
    }

    @Subscribe(sticky = true)
    public void onScormListEvent(EventMessages.ScormListEvent event) {
        course = event.course;
        adapter.setNewData(event.scormList);
    }

    @Subscribe(sticky = true)
    public void onItemClickEvent(EventMessages.ItemClickEvent event) {
        currentIndex = event.position;
        // A full refresh, since both the old and the new highlighted rows change colour.
        adapter.notifyDataSetChanged();
    }

    @Subscribe(sticky = true)
    public void onJoinStateEvent(EventMessages.JoinStateEvent event) {
        joined = event.joined;
        adapter.notifyDataSetChanged();
    }
}
