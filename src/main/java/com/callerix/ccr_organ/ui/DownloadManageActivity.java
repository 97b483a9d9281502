package com.callerix.ccr_organ.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.db.CourseDataHelper;
import com.callerix.ccr_organ.adapter.DownloadManageAdapter;
import com.callerix.ccr_organ.bean.CourseBean;
import com.callerix.ccr_organ.bean.ScormBean;
import com.callerix.ccr_organ.download.DownloadTask;
import com.callerix.ccr_organ.util.FileSizeUtil;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.view.ConfirmDialog;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Lists downloaded courses, shows how many are still downloading, and deletes a course's files
 * from a swipe menu.
 */
public class DownloadManageActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.layout_A)
    LinearLayout          layoutA;
    @BindView(R.id.layout_C)
    TextView              layoutC;
    @BindView(R.id.view_spli)
    View                  view_spli;
    @BindView(R.id.tv_download_finish)
    TextView              tvDownloadFinish;
    @BindView(R.id.tv_download_num)
    TextView              tvDownloadNum;
    @BindView(R.id.rl_download_view)
    RelativeLayout        rlDownloadView;
    @BindView(R.id.tv_downloading)
    TextView              tvDownloading;
    DownloadManageAdapter adapter;
    private List<CourseBean> courses = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_manage;
    }

    @Override
    public void initViewData() {
        layoutA.setVisibility(View.GONE);
        layoutC.setVisibility(View.VISIBLE);
        tvTitleBar.setText(R.string.learn_download);
        initRecycler();
    }

    /**
     * Refreshing in onStart keeps the counts and the list current after returning from
     * DownloadingActivity or DownloadedActivity.
     */
    @Override
    protected void onStart() {
        super.onStart();
        updateDownloadStatus();
    }

    void initRecycler() {
        Y_DividerItemDecoration decoration = new Y_DividerItemDecoration(this) {
            @Override
            public Y_Divider getDivider(int position) {
                return new Y_DividerBuilder().setBottomSideLine(true, MyApplication.getResColor(R.color.colorBg), 1, 0, 0).create();
            }
        };

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        recyclerView.addItemDecoration(decoration);

        // Item clicks and deletes index into courses by adapter position. courses and the
        // adapter's data must therefore stay the same list, which updateDownloadStatus keeps by
        // passing the new list to setNewData.
        adapter = new DownloadManageAdapter(courses);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseBean courseBean = courses.get(position);
                Intent intent = new Intent(DownloadManageActivity.this, DownloadedActivity.class);
                intent.putExtra("courseBean", courseBean);
                startActivity(intent);
            }
        });
    }

    void updateDownloadStatus() {
        int downloadingCount = CourseDataHelper.getDownloadingCount();
        int downloadedCount = CourseDataHelper.getDownloadedCount();

        // There are four cases by count. With none, the empty hint shows. With only downloading,
        // the banner shows and the list is hidden. With only downloaded, the list shows and the
        // banner is hidden. With both, the banner and the list both show.
        if (downloadedCount == 0 && downloadingCount == 0) {
            rlHintView.setVisibility(View.VISIBLE);
            showNoData();

        } else if (downloadedCount == 0 && downloadingCount > 0) {
            dismissDataOrNet();
            rlDownloadView.setVisibility(View.VISIBLE);
            view_spli.setVisibility(View.VISIBLE);
            tvDownloading.setVisibility(View.VISIBLE);
            tvDownloadFinish.setVisibility(View.GONE);

            recyclerView.setVisibility(View.GONE);
            tvDownloadNum.setText(String.format(getString(R.string.tv_downloading), "" + downloadingCount));

        } else if (downloadedCount > 0 && downloadingCount == 0) {
            dismissDataOrNet();
            rlDownloadView.setVisibility(View.GONE);
            view_spli.setVisibility(View.GONE);
            tvDownloading.setVisibility(View.GONE);
            tvDownloadFinish.setVisibility(View.VISIBLE);

            recyclerView.setVisibility(View.VISIBLE);
        } else {
            dismissDataOrNet();
            rlDownloadView.setVisibility(View.VISIBLE);
            view_spli.setVisibility(View.VISIBLE);
            tvDownloading.setVisibility(View.VISIBLE);
            tvDownloadFinish.setVisibility(View.VISIBLE);

            recyclerView.setVisibility(View.VISIBLE);
            tvDownloadNum.setText(String.format(getString(R.string.tv_downloading), "" + downloadingCount));
        }

        // The list data is replaced only when something is downloaded. At zero the adapter keeps
        // its previous data and only the visibility set above changes.
        if (downloadedCount > 0) {
            courses = CourseDataHelper.getDownloadedCourses();
            adapter.setNewData(courses);
        }
        loadStorageUsage();
    }

    // computes the used and the available space off the main thread
    void loadStorageUsage() {
        Observable.just(layoutC != null)
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean value) {
                        return value;
                    }
                })
                .map(new Function<Boolean, long[]>() {
                    @Override
                    public long[] apply(Boolean value) {
                        long dataSize = FileSizeUtil.getDataSize(MyApplication.getContext());
                        long availableSize = FileSizeUtil.getAvailableSize();

                        // Index 0 is the app's data size and index 1 the free space. The text
                        // below formats them in that order.
                        return new long[] { dataSize, availableSize };
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<long[]>() {
                    @Override
                    public void accept(long[] space) {
                        layoutC.setText(String.format(MyApplication.getResString(R.string.tv_download_space),
                                FileSizeUtil.format(space[0]), FileSizeUtil.format(space[1])));
                    }
                });
    }

    SwipeMenuCreator swipeMenuCreator      = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {

            // Each delete item spans the full row height and is dp_70 wide. Only a right-side item
            // is added, so every row gets the same menu whatever its viewType.
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);

            SwipeMenuItem item = new SwipeMenuItem(DownloadManageActivity.this) // initiate SwipeMenuItem
                    .setBackground(R.color.colorMainTone)                       // set menu background
                    .setText(R.string.tv_delete)                                // set menu label
                    .setTextColor(Color.WHITE)                                  // set menu label color
                    .setTextSize(20)                                            // set menu label size
                    .setWidth(width)
                    .setHeight(height);

            rightMenu.addMenuItem(item);
        }
    };
    SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(final SwipeMenuBridge menuBridge) {

            int adapterPosition = menuBridge.getAdapterPosition();

            ConfirmDialog popup = new ConfirmDialog.Builder(DownloadManageActivity.this)
                    .setTitle(R.string.tv_tip)
                    .setMessage(R.string.hint_delete_select_download)
                    .setPositiveButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The position is read again at confirm time. Files and states are
                            // changed first, then updateDownloadStatus reloads the counts and the
                            // list.
                            deleteCourseFiles(courses.get(menuBridge.getAdapterPosition()));
                            updateDownloadStatus();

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
            // Not cancelable, so the dialog closes only through one of its two buttons.
            popup.setCancelable(false);
            popup.show();

        }
    };

    /**
     * Expands the course manifest JSON into its top-level items, plus one level of children for
     * items with is_child == 1. Only items whose stored state is 5 have their file deleted and
     * their state reset to 0. Items in any other state are left untouched.
     */
    public static void deleteCourseFiles(CourseBean courseBean) {
        String manifest = courseBean.manifest;
        List<ScormBean> scormBeen = JsonUtil.getGson()
                .fromJson(manifest, new TypeToken<List<ScormBean>>() {
                }.getType());

        List<ScormBean> all = new ArrayList<>();
        for (ScormBean scorm : scormBeen) {
            all.add(scorm);
            if (scorm.is_child == 1) {
                for (ScormBean item : scorm.children) {
                    all.add(item);
                }
            }
        }
        for (ScormBean scormBean : all) {
            DownloadTask task = new DownloadTask(courseBean, scormBean);
            int state = CourseDataHelper.getScormState("" + scormBean.sco_id, "" + courseBean.course_id);
            if (state == 5) {
                FileSizeUtil.deleteFile(new File(task.getPath()));
                CourseDataHelper.updateScormState(task.getTaskId(), "" + courseBean.course_id, 0);
            }
        }
    }

    /**
     * Cancels each task before deleting its file, so a running download is stopped before the file
     * goes. Unlike deleteCourseFiles, this resets the state to 0 whatever it was.
     */
    public static void deleteScormFiles(Collection<ScormBean> scorms) {
        for (ScormBean scorm : scorms) {
            CourseBean courseBean = CourseDataHelper.findCourse(scorm.course_id);
            DownloadTask task = new DownloadTask(courseBean, scorm);

            MyApplication.getDownloader().cancel(task);
            FileSizeUtil.deleteFile(new File(task.getPath()));
            CourseDataHelper.updateScormState(task.getTaskId(), scorm.course_id, 0);
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_download_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.rl_download_view:
                startActivity(new Intent(this, DownloadingActivity.class));
                break;
        }
    }
}
