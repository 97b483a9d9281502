/*
 * Shows the user's notices and opens one on tap. Request code 1 loads the list and code 2 fetches
 * one notice's detail, and onNetSuccess switches on that code. The tapped item is held in the
 * notice field between the click and the detail response. When the response arrives, the item is
 * marked read locally and then shown either as a web page or as a dialog.
 */
package com.callerix.ccr_organ.ui;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.JMessageBean;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.util.ToastUtil;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult;
import com.callerix.ccr_organ.util.net.RequestFactory;

/**
 * 消息通知列表：点击后请求详情（服务器记为已读），文本消息弹窗显示，网页消息打开网页
 */
public class MessageListActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    BaseQuickAdapter<JMessageBean.NoticeBean, BaseViewHolder> adapter;
    /**
     * The notice whose detail request is in flight. A later tap overwrites it, so the response is
     * applied to the most recently tapped item.
     */
    JMessageBean.NoticeBean notice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initViewData() {
        tvTitleBar.setText("消息通知");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Passing null data gives an empty adapter until the list arrives.
        adapter = new BaseQuickAdapter<JMessageBean.NoticeBean, BaseViewHolder>(R.layout.item_recommend_info, null) {
            @Override
            protected void convert(BaseViewHolder helper, JMessageBean.NoticeBean item) {
                helper.setText(R.id.tv_name, item.title);
                helper.setText(R.id.tv_time, item.create_time);
                // 未读标题深色，已读灰色
                helper.setTextColor(R.id.tv_name, MyApplication.getResColor(item.read == 1 || item.isRead ? R.color.colorGrey : R.color.colorDarkGrey));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                notice = (JMessageBean.NoticeBean) adapter.getItem(position);
                // The list is not changed here; a row turns grey only after its detail request
                // succeeds.
                HttpClient.getInstance().post(2, RequestFactory.createNoticeDetailParams(interfacesBean.notice_detail, notice.id), MessageListActivity.this);
            }
        });
        recyclerView.setAdapter(adapter);
        loadNotice();
    }

    void loadNotice() {
        HttpClient.getInstance().post(1, RequestFactory.createAuthParams(interfacesBean.notice), this);
    }

    @Override
    public void initRetrievingData() {
        loadNotice();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void onNetSuccess(NetResult.SuccessResult result) {
        super.onNetSuccess(result);
        switch (result.requestCode) {
            case 1:
                dismissDataOrNet();
                JMessageBean bean = JsonUtil.getGson().fromJson(result.data, JMessageBean.class);
                if (bean.notice == null || bean.notice.size() == 0) {
                    showNoData();
                } else {
                    adapter.setNewData(bean.notice);
                }
                break;
            case 2:
                // Sets the local flag so the row turns grey without reloading the list, because
                // convert checks for read == 1 or isRead.
                notice.isRead = true;
                adapter.notifyDataSetChanged();
                // type：0纯文本，1网页（content为网址）
                if ("1".equals(notice.type)) {
                    Intent intent = new Intent(this, BaseWebActivity.class);
                    intent.putExtra("title", notice.title);
                    intent.putExtra("url", notice.content);
                    startActivity(intent);
                } else {
                    new AlertDialog.Builder(this).setTitle(notice.title).setMessage(notice.content).setPositiveButton(R.string.btn_confirm, null).show();
                }
                break;
        }
    }

    @Override
    public void onNetError(NetResult.ErrorResult error) {
        super.onNetError(error);
        // A failed list load shows the error page with its retry. A failed detail request only
        // shows a toast and leaves the list as it was.
        if (error.requestCode == 1) {
            showDataOrNet(error.code);
        } else {
            ToastUtil.show(error.message);
        }
    }
}
