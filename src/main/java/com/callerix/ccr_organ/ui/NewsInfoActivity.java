/*
 * Loads a news list from an address given by the caller and opens each item in BaseWebActivity.
 * The intent supplies the title and the request URL. Each successful response builds a new
 * NewsInfoAdapter with a click handler and installs it. Errors show the error page, whose retry
 * repeats the same request.
 */
package com.callerix.ccr_organ.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.adapter.NewsInfoAdapter;
import com.callerix.ccr_organ.bean.JNewInfoBean;
import com.callerix.ccr_organ.bean.NewsInfoBean;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult;
import com.callerix.ccr_organ.util.net.RequestFactory;

/**
 * 资讯更多：按首页栏目给出的地址加载资讯列表，点击打开资讯网页
 */
public class NewsInfoActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Endpoint for the list request; it comes from the intent, so this activity has no fixed
     * address of its own.
     */
    String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initViewData() {
        tvTitleBar.setText(getIntent().getStringExtra("title"));
        url = getIntent().getStringExtra("url");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadNews();
    }

    void loadNews() {
        // The only request code used here; onNetSuccess ignores any other code.
        HttpClient.getInstance().post(4097, RequestFactory.createAuthParams(url), this);
    }

    @Override
    public void initRetrievingData() {
        loadNews();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void onNetSuccess(NetResult.SuccessResult result) {
        super.onNetSuccess(result);
        dismissDataOrNet();
        if (result.requestCode == 4097) {
            JNewInfoBean bean = JsonUtil.getGson().fromJson(result.data, JNewInfoBean.class);
            if (bean.info == null || bean.info.size() == 0) {
                // Returning before setAdapter leaves any adapter from an earlier load in place.
                showNoData();
                return;
            }
            // A fresh adapter is built for each response, so a retry replaces the whole list
            // instead of appending to it.
            NewsInfoAdapter adapter = new NewsInfoAdapter(R.layout.item_ll_news, bean.info, true);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    NewsInfoBean info = (NewsInfoBean) adapter.getItem(position);
                    Intent intent = new Intent(NewsInfoActivity.this, BaseWebActivity.class);
                    intent.putExtra("title", info.title);
                    // The item's info_url becomes the web page address, and its title is passed
                    // along as the page title.
                    intent.putExtra("url", info.info_url);
                    startActivity(intent);
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onNetError(NetResult.ErrorResult error) {
        super.onNetError(error);
        showDataOrNet(error.code);
    }
}
