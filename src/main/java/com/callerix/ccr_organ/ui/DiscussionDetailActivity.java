package com.callerix.ccr_organ.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.adapter.DiscussReplyAdapter;
import com.callerix.ccr_organ.bean.JDiscussionBean;
import com.callerix.ccr_organ.bean.Multipleitem;
import com.callerix.ccr_organ.util.ApiConfig;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.util.ToastUtil;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult;
import com.callerix.ccr_organ.util.net.RequestFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one discussion topic with its replies and posts new replies. Request code 4097 loads the
 * detail and 4098 sends a reply; onNetSuccess dispatches on these two codes.
 */
public class DiscussionDetailActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView        recyclerView;
    @BindView(R.id.et_reply)
    EditText            etReply;
    JDiscussionBean.DiscussBean discussBean;
    DiscussReplyAdapter replyAdapter;
    List<Multipleitem>  replies;
    JDiscussionBean     discussion = new JDiscussionBean();
    int                 toolId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_discussion_detail;
    }

    @Override
    public void initViewData() {
        tvTitleBar.setText(R.string.tv_discussion);
        // The launching intent must carry a "discuss" extra, because every request reads its
        // subject_id. tool_id falls back to 0 when absent.
        discussBean = (JDiscussionBean.DiscussBean) getIntent().getSerializableExtra("discuss");
        toolId = getIntent().getIntExtra("tool_id", 0);

        // The topic always comes from the intent. Responses fill in only faq and reply_size around
        // it.
        discussion.discussbean = discussBean;
        setupRecyclerView();
        initRetrievingData();
    }

    @Override
    public void initRetrievingData() {
        // 4097: request code of the discussion detail
        HttpClient.getInstance()
                .post(4097,
                        RequestFactory.createDiscussParams(ApiConfig.getInstance().toolbox_discuss_detail, toolId, discussBean.subject_id),
                        this);
    }

    @Override
    public void onNetSuccess(NetResult.SuccessResult result) {
        super.onNetSuccess(result);
        if (result.requestCode == 4097) {
            bindDiscussion(result.data);
        } else if (result.requestCode == 4098) {
            etReply.setText("");
            initRetrievingData();
        }
    }

    @Override
    public void onNetError(NetResult.ErrorResult error) {
        super.onNetError(error);
        ToastUtil.show(error.message);
        // On any request failure the list is still rebuilt from whatever discussion already holds.
        setupAdapter();
    }

    void bindDiscussion(String json) {
        JDiscussionBean jDiscussionBean = JsonUtil.getGson().fromJson(json, JDiscussionBean.class);
        discussion.faq = jDiscussionBean.faq;
        discussion.reply_size = jDiscussionBean.reply_size;

        setupAdapter();
    }

    void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    void setupAdapter() {
        // A fresh list and adapter are built on each load. Item type 21 carries the topic and type
        // 22 carries faq, always in that order.
        replies = new ArrayList<>();
        replies.add(new Multipleitem(Multipleitem.TYPE_DISCUSS_DETAIL, discussion.discussbean));
        replies.add(new Multipleitem(Multipleitem.TYPE_DISCUSS_FAQ, discussion.faq));

        replyAdapter = new DiscussReplyAdapter(this, replies, discussion);
        recyclerView.setAdapter(replyAdapter);
    }

    void sendReply(String reply) {
        // 4098: request code of the reply
        HttpClient.getInstance()
                .post(4098,
                        RequestFactory.createSubjectContentParams(
                                ApiConfig.getInstance().toolbox_discuss_reply, toolId, discussBean.subject_id, reply),
                        this);

    }

    @OnClick({R.id.iv_back, R.id.tv_reply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_reply:
                String txt = etReply.getText().toString();
                // Empty text sends nothing. Text made only of spaces is still sent.
                if (!txt.isEmpty()) sendReply(txt);
                break;
        }
    }
}
