/*
 * Runs a course search screen with three parts: a panel of hot keywords fetched from the server, a
 * list of past searches kept in preferences, and a paged, refreshable list of course results. A
 * search starts from the keyboard's search action, a hot-keyword tag or a history row. Each of
 * these sets searchKeyword and calls loadCourses, which hides the keyword panel and posts a
 * request. The reply comes back in onNetSuccess, which tells the two request codes apart. History
 * is stored as one comma-joined preference string that loadHistory reads into historyList and
 * persistHistory writes back.
 */
package com.callerix.ccr_organ.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.adapter.CourseListAdapter;
import com.callerix.ccr_organ.adapter.HistorySearchAdapter;
import com.callerix.ccr_organ.bean.CourseBean;
import com.callerix.ccr_organ.bean.JSearchwordBean;
import com.callerix.ccr_organ.bean.JsonCourseBean;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.util.PreferenceHelper;
import com.callerix.ccr_organ.util.ToastUtil;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult;
import com.callerix.ccr_organ.util.net.RequestFactory;
import com.callerix.ccr_organ.view.ConfirmDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.xutils.http.RequestParams;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText edSearch;

    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;

    @BindView(R.id.ll_hot_rearch)
    LinearLayout llHotRearch;

    @BindView(R.id.view_spilt)
    View viewSpilt;

    @BindView(R.id.tv_clean_search)
    TextView tvCleanSearch;

    @BindView(R.id.rv_search_tv)
    RecyclerView rvSearchTv;

    @BindView(R.id.ll_new_rearch)
    LinearLayout llNewRearch;

    @BindView(R.id.ll_search_view)
    LinearLayout llSearchView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Next page to request. A fresh search resets it to 1, and onNetSuccess advances it only when
     * a page brings at least one course.
     */
    private int pageIndex = 1;
    private String keywordFileName = "keyword.json";
    private String searchKeyword="";
    /**
     * The two request codes let onNetSuccess and onNetError tell the hot-keyword reply from a
     * course-page reply.
     */
    private final int requestKeywordCode=4097;
    private final int requestCourseCode=4098;
    private CourseListAdapter courseAdapter;
    private HistorySearchAdapter historyAdapter;
    /**
     * Shared with courseAdapter. It is cleared on a fresh search and appended to on each page
     * reply.
     */
    private List<CourseBean>courseList=new ArrayList<>();
    /**
     * Newest-first search history. loadHistory replaces this field with a new list, so the adapter
     * shows the change only after setNewData is called with it again.
     */
    private List<String> historyList =new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initViewData() {
        // Must run before any loadCourses call, since loadCourses uses the courseAdapter built
        // here.
        initCourseList();
        initHistoryList();
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //处理事件
                    InputMethodManager imm = (InputMethodManager) edSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // An empty keyword is still searched, but it is not saved to history.
                    searchKeyword= edSearch.getText().toString();
                    if(!TextUtils.isEmpty(searchKeyword)){
                        saveHistory(searchKeyword);
                    }
                    loadCourses(0);
                    return true;
                }
                return false;
            }
        });
        // Hot keywords are requested once while the screen is set up, and the reply is answered
        // under requestKeywordCode.
        RequestParams params = RequestFactory.createSignedParams(interfacesBean.search_keyword, keywordFileName);
        HttpClient.getInstance().post(requestKeywordCode, params, this);
    }

    void initCourseList() {
        //刷新加载
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadCourses(0);
                // Closes the refresh header after a fixed delay, whether or not the reply has
                // arrived.
                refreshlayout.finishRefresh(500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Appends the page at the current pageIndex instead of starting over.
                loadCourses(1);
                refreshlayout.finishLoadMore(500);
            }
        });
        //rv
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        courseAdapter=new CourseListAdapter(courseList,0);
        recyclerView.setAdapter(courseAdapter);
        //设置divider
        recyclerView.addItemDecoration(new Y_DividerItemDecoration(this){
            @Override
            public Y_Divider getDivider(int itemposition) {
                return new Y_DividerBuilder()
                        .setBottomSideLine(true,MyApplication.getResColor(R.color.colorBg),5,100,0)
                        .create(); }
        });


    }

    void initHistoryList(){
        // Runs before historyAdapter exists, which is why refreshHistoryView checks it for null;
        // it also loads historyList before the adapter below is built on it.
        refreshHistoryView();
        //rv
        rvSearchTv.setHasFixedSize(true);
        rvSearchTv.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter=new HistorySearchAdapter(historyList);
        rvSearchTv.setAdapter(historyAdapter);
        //设置divider
        rvSearchTv.addItemDecoration(new Y_DividerItemDecoration(this){
            @Override
            public Y_Divider getDivider(int itemposition) {
                return new Y_DividerBuilder()
                        .setTopSideLine(true,MyApplication.getResColor(R.color.colorBg),1,16,0)
                        .create(); }
        });

        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Reads from the historyList field by the clicked position, then starts a fresh
                // search without touching stored history.
                searchKeyword=historyList.get(position);
                loadCourses(0);
            }
        });

        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()){
                    case R.id.iv_del:
                        // Asks before deleting. The dialog cannot be cancelled, so it closes only
                        // through one of its two buttons, and only confirming calls removeHistory.
                        ConfirmDialog confirmDialog = new ConfirmDialog.Builder(SearchActivity.this)
                                .setTitle(R.string.tv_tip)
                                .setMessage(R.string.hint_delete_search_history)
                                .setPositiveButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        removeHistory(position);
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
                        confirmDialog.setCancelable(false);
                        confirmDialog.show();
                        break;
                }
            }
        });
    }

    /**
     * An argument of 0 starts a new search: it clears the rows, notifies the adapter so stale rows
     * disappear before the reply, and resets to page 1. Any other value requests the current
     * pageIndex and appends to the list. In both cases the keyword and history panel is hidden.
     */
    void loadCourses(int isLoadMore) {
        if (isLoadMore == 0) {
            courseList.clear();
            courseAdapter.notifyDataSetChanged();
            pageIndex = 1;
        }
        llSearchView.setVisibility(View.GONE);
        // The request carries searchKeyword, which may be an empty string.
        RequestParams params = RequestFactory.createKeywordFilterParams(interfacesBean.course_search, searchKeyword, pageIndex);
        HttpClient.getInstance().post(requestCourseCode, params, this);
    }

    @Override
    public void initRetrievingData() {
        // Restarts the current search from the first page.
        loadCourses(0);
    }

    @Override
    public void onNetSuccess(NetResult.SuccessResult result) {
        super.onNetSuccess(result);
        if (result.requestCode == requestCourseCode) {
            dismissDataOrNet();
            JsonCourseBean jsonCourseBean = JsonUtil.getGson()
                    .fromJson(result.data, JsonCourseBean.class);
            // Example: with pageIndex 1, a reply of 10 courses shows 10 rows and sets pageIndex to
            // 2. If the next page comes back empty it adds nothing and pageIndex stays 2, so the
            // next load-more asks for page 2 again.
            courseList.addAll(jsonCourseBean.course);
            if(jsonCourseBean.course.size()>0){
                pageIndex++;
            }
            courseAdapter.setNewData(courseList);
            // The no-data state is shown only when the whole list is empty, so an empty later page
            // keeps the earlier rows.
            if (courseList.size() == 0) {
                showNoData();
            }
        }else if(result.requestCode==requestKeywordCode){
            dismissDataOrNet();
            JSearchwordBean jSearchwordBean = JsonUtil.getGson().fromJson(result.data, JSearchwordBean.class);
            // Held final so the tag click listener can map a tapped position back to its keyword.
            final List<JSearchwordBean.KeywordBean> keywords = jSearchwordBean.keyword;
            if(keywords.size()>0) {
                flowlayout.setAdapter(new TagAdapter<JSearchwordBean.KeywordBean>(keywords) {
                    @Override
                    public View getView(FlowLayout parent, int position, JSearchwordBean.KeywordBean keyword) {
                        // The view is inflated without attaching to the parent, because
                        // TagFlowLayout adds each tag view itself.
                        TextView textView = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.tv, flowlayout, false);
                        textView.setText(keyword.keyword_name);
                        return textView;
                    }
                });
                flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // Searching from a hot-keyword tag does not add the keyword to history.
                        searchKeyword = keywords.get(position).keyword_name;

                        loadCourses(0);
                        return true;
                    }
                });

            }else{
                // With no hot keywords, both the panel and the divider below it are removed.
                llHotRearch.setVisibility(View.GONE);
                viewSpilt.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onNetError(NetResult.ErrorResult error) {
        super.onNetError(error);
        // A failed keyword fetch only shows a toast. A failed course request is passed to
        // showDataOrNet with its error code.
        if(error.requestCode==requestKeywordCode){
            ToastUtil.show(error.message);
        }else {
            showDataOrNet(error.code);
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_clean_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_clean_search:
                ConfirmDialog confirmDialog = new ConfirmDialog.Builder(SearchActivity.this)
                        .setTitle(R.string.tv_tip)
                        .setMessage(R.string.hint_delete_all_search_history)
                        .setPositiveButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                clearHistory();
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
                confirmDialog.setCancelable(false);
                confirmDialog.show();
                break;
        }
    }

    //-------历史记录------------
    /**
     * 缓存搜索历史记录
     * @param keyword
     */
    private void saveHistory(String keyword) {
        if(TextUtils.isEmpty(keyword)){
            return;
        }
        // Reloads from preferences first, so the duplicate check and the trim work on the stored
        // list.
        loadHistory();
        if (historyList.size() > 0) {
            for (int i = 0; i < historyList.size(); i++) {
                if (keyword.equals(historyList.get(i))) {
                    historyList.remove(i);
                    break;
                }
            }
            // Moves the keyword to the front. Example: stored "a,b,c" with keyword "b" becomes
            // b,a,c. With 10 entries stored and a new keyword added, the oldest entry is dropped.
            historyList.add(0, keyword);
            if (historyList.size()> 10){//最多保留10条搜索记录
                historyList.remove(historyList.size() - 1);
            }
            persistHistory();
        } else {
            // When nothing is stored yet, the keyword alone becomes the stored string, and
            // historyList is left as it was.
            PreferenceHelper.getInstance().put("SEARCH_HISTORY", keyword);
        }

    }

    /**
     * 删除搜索记录
     */
    private void clearHistory() {
        // Clears both memory and preferences. INVISIBLE hides the history section but keeps its
        // space in the layout.
        historyList.clear();
        PreferenceHelper.getInstance().put("SEARCH_HISTORY", "");
        historyAdapter.setNewData(historyList);
        viewSpilt.setVisibility(View.INVISIBLE);
        llNewRearch.setVisibility(View.INVISIBLE);
    }

    /**
     * Reloads the stored history, shows or hides the history section to match, and rebinds the
     * adapter once it exists.
     */
    private void refreshHistoryView(){
        loadHistory();
        if (historyList.size() > 0){
            viewSpilt.setVisibility(View.VISIBLE);
            llNewRearch.setVisibility(View.VISIBLE);
            if(historyAdapter!=null) {
                historyAdapter.setNewData(historyList);
            }
        } else{
            viewSpilt.setVisibility(View.INVISIBLE);
            llNewRearch.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * 加载搜索记录
     */
    private List<String> loadHistory() {
        // An empty stored string returns a new empty list and leaves the historyList field
        // unchanged.
        String history = PreferenceHelper.getInstance().get("SEARCH_HISTORY","");
        if(TextUtils.isEmpty(history)){
            return new ArrayList<String>();
        }
        String[] hisArrays = history.split(",");
        // Splitting and then dropping empty pieces turns "a,,b" into [a, b], and the result
        // replaces the historyList field.
        historyList = new ArrayList<String>(Arrays.asList(hisArrays));
        Iterator<String> iterator = historyList.iterator();
        while (iterator.hasNext()) {
            if (TextUtils.isEmpty(iterator.next())) {
                iterator.remove();
            }
        }
        return historyList;
    }

    /**
     * 删除某个搜索记录
     */
    private void removeHistory(int index){
        // The index is the adapter position from the clicked row. The remaining entries are
        // persisted, or an empty string is written if none remain, and then the view is reloaded
        // from storage.
        historyList.remove(index);
        if(historyList.size()>0) {
            persistHistory();
        }else{
            PreferenceHelper.getInstance().put("SEARCH_HISTORY", "");
        }
        refreshHistoryView();
    }

    /**
     * Joins the entries with commas and no trailing separator, so [b, a, c] becomes "b,a,c", which
     * is the format loadHistory splits.
     */
    private void persistHistory() {
        StringBuilder builder=new StringBuilder();
        for(int i=0;i<historyList.size();i++){
            if(i==0){
                builder.append(historyList.get(i));
            }else{
                builder.append(","+historyList.get(i));
            }
        }
        PreferenceHelper.getInstance().put("SEARCH_HISTORY", builder.toString());
    }
}
