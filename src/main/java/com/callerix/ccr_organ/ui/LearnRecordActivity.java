/*
 * Fetches the user's learning records, lists their titles, and on tap opens the record's url in
 * BaseWebActivity. initViewData builds the adapter with no data and starts the request.
 * onNetSuccess swaps in the parsed records and shows the empty state when none arrive. Both
 * callbacks handle only request code 4097.
 */
package com.callerix.ccr_organ.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.JRecordBean;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult;
import com.callerix.ccr_organ.util.net.RequestFactory;

/**
 * 学习记录：记录列表，点击打开记录页面
 */
public class LearnRecordActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private BaseQuickAdapter<JRecordBean.RecordBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_change;
    }

    @Override
    public void initViewData() {
        tvTitleBar.setText(R.string.learn_record);
        // Built without a list; setNewData supplies the rows once the response arrives.
        adapter = new BaseQuickAdapter<JRecordBean.RecordBean, BaseViewHolder>(R.layout.item_text, null) {
            @Override
            protected void convert(BaseViewHolder helper, JRecordBean.RecordBean item) {
                helper.setText(R.id.tv_name, item.title);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter, which holds whatever list the last response
                // set.
                JRecordBean.RecordBean record = (JRecordBean.RecordBean) adapter.getItem(position);
                Intent intent = new Intent(LearnRecordActivity.this, BaseWebActivity.class);
                intent.putExtra("url", record.url);
                intent.putExtra("title", record.title);
                startActivity(intent);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        initRetrievingData();
    }

    @Override
    public void initRetrievingData() {
        // Sends "record.json" along with the user_record interface; the reply comes back under
        // code 4097.
        HttpClient.getInstance().post(4097, RequestFactory.createSignedParams(interfacesBean.user_record, "record.json"), this);
    }

    @Override
    public void onNetSuccess(NetResult.SuccessResult result) {
        super.onNetSuccess(result);
        switch (result.requestCode) {
            case 4097:
                JRecordBean bean = JsonUtil.getGson().fromJson(result.data, JRecordBean.class);
                adapter.setNewData(bean.record);
                // Checked through getData, the list the adapter now holds.
                if (adapter.getData().isEmpty()) {
                    showNoData();
                }
                break;
        }
    }

    @Override
    public void onNetError(NetResult.ErrorResult error) {
        super.onNetError(error);
        switch (error.requestCode) {
            case 4097:
                // A failure shows the error view chosen by the error code.
                showDataOrNet(error.code);
                break;
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
