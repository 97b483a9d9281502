/*
 * Lists lecturers of one category in a three-column grid and lets the user switch categories with
 * tabs. initViewData builds the adapter and fires the first request. onNetSuccess parses
 * JLecturerBean, builds the tabs from the first response that carries categories, and replaces the
 * grid contents. A tab change stores the new category id in lecturerType and requests again.
 * Tapping a lecturer opens LecturerDetailActivity with that bean.
 */
package com.callerix.ccr_organ.ui;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.JLecturerBean;
import com.callerix.ccr_organ.bean.LecturerBean;
import com.callerix.ccr_organ.util.ImageUtil.ImageLoader;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult;
import com.callerix.ccr_organ.util.net.RequestFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 讲师列表：按讲师分类切换，position 为进入时选中的分类
 */
public class LecturerListActivity extends BaseActivity {

    @BindView(R.id.tl_top_indicator)
    TabLayout tlTopIndicator;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Category id sent with every list request; it starts from the intent and is overwritten on
     * each tab change.
     */
    private String lecturerType;
    /**
     * Stays null until the first response that has categories, which is how onNetSuccess knows the
     * tabs still need building.
     */
    private List<JLecturerBean.CategoryBean> categories;
    private BaseQuickAdapter<LecturerBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lecturer_list;
    }

    @Override
    public void initViewData() {
        tvTitleBar.setText(getIntent().getStringExtra("title"));
        lecturerType = getIntent().getStringExtra("lecturerType");
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Starts with an empty list, so the grid shows nothing until the first response arrives.
        adapter = new BaseQuickAdapter<LecturerBean, BaseViewHolder>(R.layout.item_lecturer_grid, new ArrayList<LecturerBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, LecturerBean item) {
                helper.setText(R.id.tv_lecturer, item.lecturer_name);
                helper.setText(R.id.tv_lecturer_info, item.position_title);
                ImageLoader.load(item.avatar, (ImageView) helper.getView(R.id.iv_lecturer));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(LecturerListActivity.this, LecturerDetailActivity.class);
                // The whole bean travels as a serializable extra; LecturerDetailActivity reads it
                // under this same key.
                intent.putExtra("LecturerBean", (LecturerBean) adapter.getItem(position));
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        loadLecturers();
    }

    void loadLecturers() {
        // Every request reports back to this activity, and the response handler does not look at
        // the request code.
        HttpClient.getInstance().post(4097, RequestFactory.createLecturerListParams(interfacesBean.teacher, lecturerType, 1), this);
    }

    @Override
    public void initRetrievingData() {
        // Retry repeats the request for the current lecturerType, so it reloads whichever tab is
        // selected.
        loadLecturers();
    }

    @Override
    public void onNetSuccess(NetResult.SuccessResult result) {
        super.onNetSuccess(result);
        dismissDataOrNet();
        JLecturerBean lecturerBean = JsonUtil.getGson().fromJson(result.data, JLecturerBean.class);
        if (categories == null && lecturerBean.category != null) {
            initTabs(lecturerBean.category);
        }
        // Runs before the empty check, so rows from the previously selected category are replaced
        // even when the new category has no lecturers.
        adapter.setNewData(lecturerBean.lecturer);
        if (lecturerBean.lecturer == null || lecturerBean.lecturer.size() == 0) {
            showNoData();
        }
    }

    /** 分类标签只建一次，选中进入时的分类后再监听切换 */
    void initTabs(List<JLecturerBean.CategoryBean> categoryList) {
        categories = categoryList;
        // Index of the tab to preselect, 0 when the extra is absent. The first load already used
        // the intent's lecturerType, so callers should pass the id of the category at this same
        // index.
        int position = getIntent().getIntExtra("position", 0);
        for (int i = 0; i < categories.size(); i++) {
            tlTopIndicator.addTab(tlTopIndicator.newTab().setText(categories.get(i).name), i == position);
        }
        // Attached after the tabs exist, so preselecting the entry tab does not fire onTabSelected
        // and send a second request for data that is already loading.
        tlTopIndicator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Example: tapping the third tab sets lecturerType to categories.get(2).id and
                // reloads; reselecting the current tab sends nothing.
                lecturerType = categories.get(tab.getPosition()).id;
                loadLecturers();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onNetError(NetResult.ErrorResult error) {
        super.onNetError(error);
        showDataOrNet(error.code);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
