/*
 * Shows a paged course list fetched from the server, with pull-to-reload and scroll-to-load-more.
 * start() packs title, type, categoryType and id into the intent, and initViewData reads them
 * back, wires the refresh listeners and adapter, and triggers the first load. loadCourses builds a
 * request from type and pageIndex and posts it with this activity as callback. onNetSuccess
 * appends the returned courses to courseList and advances pageIndex. courseList and pageIndex are
 * shared by every load, so a reload must reset both before its request goes out.
 */
package com.callerix.ccr_organ.ui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.adapter.CourseListAdapter;
import com.callerix.ccr_organ.bean.CourseBean;
import com.callerix.ccr_organ.bean.JsonCourseBean;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult;
import com.callerix.ccr_organ.util.net.RequestFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 课程列表。type：102 必修、101 选修、11 未完成、104 已完成、105 收藏；
 * 8 按分类或专题（id）；0、-1、-2、-3 首页分类（categoryType）
 */
public class CourseListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private int type;
    private int categoryType;
    private String id;
    /**
     * Next page to request. It starts at 1, goes back to 1 on a full reload, and only a non-empty
     * response advances it.
     */
    private int pageIndex = 1;
    private List<CourseBean> courseList = new ArrayList<>();
    private CourseListAdapter courseAdapter;

    /**
     * Overload that passes categoryType 0, for callers that filter by id or by a list type rather
     * than by a home-page category.
     */
    public static void start(Context context, String title, int type, String id) {
        start(context, title, type, 0, id);
    }

    public static void start(Context context, String title, int type, int categoryType, String id) {
        Intent intent = new Intent(context, CourseListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("categoryType", categoryType);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_list;
    }

    @Override
    public void initViewData() {
        tvTitleBar.setText(getIntent().getStringExtra("title"));
        type = getIntent().getIntExtra("type", 0);
        categoryType = getIntent().getIntExtra("categoryType", 0);
        id = getIntent().getStringExtra("id");
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reloads from page 1. The spinner closes after a fixed 500 ms rather than when
                // the response arrives; load-more below behaves the same way.
                loadCourses(0);
                refreshlayout.finishRefresh(500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadCourses(1);
                refreshlayout.finishLoadMore(500);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        courseAdapter = new CourseListAdapter(courseList, type);
        recyclerView.setAdapter(courseAdapter);
        loadCourses(0);
    }

    /** isLoadMore 0：从第一页重新加载 */
    void loadCourses(int isLoadMore) {
        // A reload empties the list and restarts paging before the request is built, so its
        // response fills a fresh list. Load-more keeps both and asks for the current pageIndex.
        if (isLoadMore == 0) {
            courseList.clear();
            pageIndex = 1;
        }
        // Type 8 filters by id. Every other type sends type and categoryType as strings and
        // ignores id.
        RequestParams params = type == 8
                ? RequestFactory.createSubjectFilterParams(interfacesBean.course_list, id, "", pageIndex, "")
                : RequestFactory.createCourseTypeParams(interfacesBean.course_list, type + "", pageIndex, "", categoryType + "");
        // 4097 is the request code; the reply arrives in onNetSuccess or onNetError on this
        // activity.
        HttpClient.getInstance().post(4097, params, this);
    }

    @Override
    public void initRetrievingData() {
        loadCourses(0);
    }

    @Override
    public void onNetSuccess(NetResult.SuccessResult result) {
        super.onNetSuccess(result);
        dismissDataOrNet();
        JsonCourseBean jsonCourseBean = JsonUtil.getGson().fromJson(result.data, JsonCourseBean.class);
        courseList.addAll(jsonCourseBean.course);
        // Example: page 1 returns 10 courses, so pageIndex becomes 2. If page 2 then returns none,
        // pageIndex stays 2 and the next load-more asks for page 2 again.
        if (jsonCourseBean.course.size() > 0) {
            pageIndex++;
        }
        courseAdapter.setNewData(courseList);
        // The empty state appears only when nothing has been loaded across all pages, not when a
        // later page comes back empty.
        if (courseList.size() == 0) {
            showNoData();
        }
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
