/*
 * Binds JDiscussionBean.DiscussBean summaries into item_discussion rows, setting subject, reply
 * count, publisher and post time as text, with no click handling of its own.
 */
package com.callerix.ccr_organ.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.JDiscussionBean;

import java.util.List;

public class DiscussionAdapter extends BaseQuickAdapter<JDiscussionBean.DiscussBean, BaseViewHolder> {
    /**
     * The constructor takes a raw List, so the element type is not checked when data is passed in.
     */
    public DiscussionAdapter(List data) {
        super(R.layout.item_discussion, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JDiscussionBean.DiscussBean item) {
        bindDiscussion(helper, item);
    }

    protected void bindDiscussion(BaseViewHolder helper, JDiscussionBean.DiscussBean item) {
        helper.setText(R.id.tv_name, item.subject);
        helper.setText(R.id.tv_participants, item.reply_count);
        helper.setText(R.id.tv_publisher, item.realname);
        helper.setText(R.id.tv_release_time, item.post_time);
    }
}
