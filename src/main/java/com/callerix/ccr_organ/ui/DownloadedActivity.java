/*
 * Lists the courseware of one course that is stored locally, and in edit mode lets the user select
 * and delete entries. loadScorms rebuilds the shared scorms list from the course's manifest JSON,
 * keeping an item only when its stored state is 5; the adapter renders that same list. The right
 * title-bar button toggles edit mode. The adapter's checkedItems holds the selection, and
 * onSelectionChanged keeps the delete button in step with it. A confirmed delete removes the files
 * and reloads the list.
 */
package com.callerix.ccr_organ.ui;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.adapter.DownloadFinishAdapter;
import com.callerix.ccr_organ.bean.CourseBean;
import com.callerix.ccr_organ.bean.ScormBean;
import com.callerix.ccr_organ.db.CourseDataHelper;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.view.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 一门课程已下载的课件，点击离线播放，编辑模式下可多选删除
 */
public class DownloadedActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_delete)
    TextView     tvDelete;
    public boolean editMode;
    private CourseBean courseBean;
    private List<ScormBean> scorms = new ArrayList<>();
    private DownloadFinishAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_downloaded;
    }

    @Override
    public void initViewData() {
        courseBean = (CourseBean) getIntent().getSerializableExtra("courseBean");
        tvTitleBar.setText(courseBean.course_name);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.tv_edit);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 适配器与本页共用 scorms，刷新时只改其内容
        adapter = new DownloadFinishAdapter(scorms, this);
        recyclerView.setAdapter(adapter);
        loadScorms();
    }

    /**
     * 按课件清单的顺序列出已下载的课件；章节（is_child==1）在其下有已下载的课件时显示在前面
     */
    void loadScorms() {
        // The manifest is parsed again on every call, so the list reflects the current stored
        // states rather than a cached copy.
        List<ScormBean> manifest = JsonUtil.getGson().fromJson(courseBean.manifest, new TypeToken<List<ScormBean>>() {
        }.getType());
        scorms.clear();
        for (ScormBean scorm : manifest) {
            // Example: chapter A with children a1 (state 5) and a2 (another state) yields the rows
            // A, a1. A chapter whose children all fail the check is left out entirely, heading
            // included.
            if (scorm.is_child == 1) {
                List<ScormBean> children = new ArrayList<>();
                // Chapters are expected to carry a non-null children list. Entries whose is_child
                // is not 1 are tested themselves.
                for (ScormBean child : scorm.children) {
                    if (isDownloaded(child)) {
                        children.add(child);
                    }
                }
                if (children.size() > 0) {
                    scorms.add(scorm);
                    scorms.addAll(children);
                }
            } else if (isDownloaded(scorm)) {
                scorms.add(scorm);
            }
        }
        // Notify rather than set new data, because the adapter already holds the scorms list.
        adapter.notifyDataSetChanged();
        if (scorms.isEmpty()) {
            showNoData();
        } else {
            dismissDataOrNet();
        }
    }

    boolean isDownloaded(ScormBean scorm) {
        // The state is looked up by sco id together with the course id as a string.
        return CourseDataHelper.getScormState(scorm.sco_id, "" + courseBean.course_id) == 5;
    }

    public void onSelectionChanged() {
        int count = adapter.checkedItems.size();
        tvDelete.setText(String.format(getString(R.string.tv_delete_count), count));
        // With zero items selected the delete button is disabled, so the confirm dialog cannot
        // open on an empty selection.
        tvDelete.setEnabled(count > 0);
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                editMode = !editMode;
                tvRight.setText(editMode ? R.string.btn_complete : R.string.tv_edit);
                tvDelete.setVisibility(editMode ? View.VISIBLE : View.GONE);
                // The selection is cleared both on entering and on leaving edit mode, so checks
                // never carry over. The full notify redraws every row for the new mode.
                adapter.checkedItems.clear();
                onSelectionChanged();
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                ConfirmDialog popup = new ConfirmDialog.Builder(this)
                        .setTitle(R.string.tv_tip)
                        .setMessage(R.string.hint_delete_select_download)
                        .setPositiveButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Files go first. Then the selection is cleared and the counter
                                // reset, and the reload rechecks each item's stored state to
                                // rebuild the list.
                                DownloadManageActivity.deleteScormFiles(adapter.checkedItems);
                                adapter.checkedItems.clear();
                                onSelectionChanged();
                                loadScorms();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                popup.show();
                break;
        }
    }
}
