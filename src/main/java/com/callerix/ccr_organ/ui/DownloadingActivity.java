/*
 * Shows courseware downloads still in progress and lets the user pause, resume or cancel each one.
 * updateList re-reads the list from CourseDataHelper.getDownloadingList. A self-reposting runnable
 * calls it once a second while the screen is in the foreground, and each row action calls it right
 * away. Row buttons call the application's shared downloader, and cancel and pause also write the
 * new state to the database.
 */
package com.callerix.ccr_organ.ui;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.db.CourseDataHelper;
import com.callerix.ccr_organ.download.DownloadInfo;
import com.callerix.ccr_organ.download.Downloader;

import java.util.ArrayList;
import java.util.List;

/**
 * 正在下载的课件，每秒刷新进度，可暂停、继续、取消
 */
public class DownloadingActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private List<DownloadInfo> infos = new ArrayList<>();
    private BaseQuickAdapter<DownloadInfo, BaseViewHolder> adapter;
    /**
     * Bound to the thread that constructs the activity, so updateList runs where views may be
     * touched.
     */
    private Handler handler = new Handler();
    private Runnable refresh = new Runnable() {
        @Override
        public void run() {
            updateList();
            // Reposts itself, so a single post starts a 1000 ms loop that only removeCallbacks
            // stops.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_downloading;
    }

    @Override
    public void initViewData() {
        tvTitleBar.setText(R.string.tv_downloading_title);
        // 接着下载上次退出时没下完的
        MyApplication.getDownloader();
        adapter = new BaseQuickAdapter<DownloadInfo, BaseViewHolder>(R.layout.item_downloading, infos) {
            @Override
            protected void convert(BaseViewHolder helper, DownloadInfo item) {
                // The row button reads "resume" when state is 2, the value pause stores, and
                // "pause" otherwise.
                helper.setText(R.id.tv_name, item.sco_name)
                        .setText(R.id.tv_progress, item.progress + "%")
                        .setProgress(R.id.progress_bar, item.progress)
                        .setText(R.id.tv_pause, item.state == 2 ? R.string.btn_resume : R.string.btn_pause)
                        .addOnClickListener(R.id.tv_pause)
                        .addOnClickListener(R.id.tv_cancel);
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DownloadInfo info = infos.get(position);
                // Only tv_pause and tv_cancel register clicks, so any other id here is cancel,
                // which also stores state 0.
                if (view.getId() != R.id.tv_pause) {
                    MyApplication.getDownloader().cancel(Downloader.task(info));
                    CourseDataHelper.updateScormState(info.sco_id, info.course_id, 0);
                } else if (info.state == 2) {
                    MyApplication.getDownloader().resume(info);
                } else {
                    MyApplication.getDownloader().pause(info.sco_id);
                    CourseDataHelper.updateScormState(info.sco_id, info.course_id, 2);
                }
                // Refreshes at once rather than waiting up to a second for the timer.
                updateList();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling runs only between onResume and onPause, so a hidden screen does no database
        // reads.
        handler.post(refresh);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(refresh);
    }

    void updateList() {
        infos.clear();
        infos.addAll(CourseDataHelper.getDownloadingList());
        adapter.notifyDataSetChanged();
        if (infos.isEmpty()) {
            showNoData();
        } else {
            dismissDataOrNet();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
