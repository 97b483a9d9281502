/*
 * Lists the discussions of one toolbox entry and links to each discussion's detail and to posting
 * a new one. initViewData reads the box from the intent and sets up the adapter over the shared
 * discussions list. onStart then requests the list for box.id each time the screen becomes
 * visible, and onNetSuccess replaces the list contents. The onStart request and the callbacks use
 * box and adapter, so both must be set before the first onStart.
 */
package com.callerix.ccr_organ.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.adapter.DiscussionAdapter;
import com.callerix.ccr_organ.bean.JBoxBean;
import com.callerix.ccr_organ.bean.JDiscussionBean;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult;
import com.callerix.ccr_organ.util.net.RequestFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 工具箱讨论列表，每次显示时刷新
 */
public class DiscussionActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_add_discussion)
    TextView tvAddDiscussion;

    /**
     * Read from the serialized intent extra "box". Its id keys the list request and is passed on
     * to the detail and posting screens.
     */
    private JBoxBean.BoxBean box;
    private List<JDiscussionBean.DiscussBean> discussions = new ArrayList<>();
    private DiscussionAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_discussion;
    }

    @Override
    public void initViewData() {
        tvTitleBar.setText(getIntent().getStringExtra("moduleName"));
        box = (JBoxBean.BoxBean) getIntent().getSerializableExtra("box");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DiscussionAdapter(discussions);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(DiscussionActivity.this, DiscussionDetailActivity.class);
                // Position indexes discussions directly; this works because the adapter was built
                // on this same list.
                intent.putExtra("discuss", discussions.get(position));
                intent.putExtra("tool_id", box.id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because the list reloads here, returning from the detail or posting screen shows new or
        // changed discussions.
        initRetrievingData();
    }

    @Override
    public void initRetrievingData() {
        HttpClient.getInstance().post(4097, RequestFactory.createToolOnlyParams(interfacesBean.toolbox_discuss_list, box.id), this);
    }

    @Override
    public void onNetSuccess(NetResult.SuccessResult result) {
        super.onNetSuccess(result);
        dismissDataOrNet();
        // Clearing first stops repeated onStart loads from stacking duplicates.
        discussions.clear();
        discussions.addAll(JsonUtil.getGson().fromJson(result.data, JDiscussionBean.class).discuss);
        adapter.setNewData(discussions);
        if (discussions.size() == 0) showNoData();
    }

    @Override
    public void onNetError(NetResult.ErrorResult error) {
        super.onNetError(error);
        showDataOrNet(error.code);
    }

    @OnClick({R.id.iv_back, R.id.tv_add_discussion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_discussion:
                Intent intent = new Intent(this, ReleaseInfoActivity.class);
                // Tells the posting screen that this is a discussion post and which tool it
                // belongs to.
                intent.putExtra("type", ReleaseInfoActivity.TYPE_DISCUSS);
                intent.putExtra("tool_id", box.id);
                startActivity(intent);
                break;
        }
    }
}
