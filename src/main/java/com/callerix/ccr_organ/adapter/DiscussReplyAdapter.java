/*
 * Lays out a discussion thread as a multi-type list with a head row for the question and a row
 * that nests its own RecyclerView of replies. Every row takes its content from the one
 * JDiscussionBean passed to the constructor; the Multipleitem entries only pick the row type and
 * layout. The head row reads discussbean and reply_size. The reply row hands the bean's faq list
 * to the inner RaqListAdapter, which binds each reply's text, author, time and avatar. Rows of any
 * other type are left unbound by bindItem.
 */
package com.callerix.ccr_organ.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.JDiscussionBean;
import com.callerix.ccr_organ.bean.Multipleitem;
import com.callerix.ccr_organ.util.ApiConfig;
import com.callerix.ccr_organ.util.ImageUtil;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.List;

public class DiscussReplyAdapter extends BaseMultiItemQuickAdapter<Multipleitem, BaseViewHolder> {
    /**
     * Kept for the nested layout manager, the divider and its colour lookup.
     */
    private Context context;
    private JDiscussionBean discussion;

    public DiscussReplyAdapter(Context context, @Nullable List<Multipleitem> data, @Nullable JDiscussionBean discussion) {
        super(data);
        this.context = context;
        this.discussion = discussion;
        // Each type is mapped to its layout here, because BaseMultiItemQuickAdapter inflates a row
        // by the type its item reports.
        addItemType(Multipleitem.TYPE_DISCUSS_DETAIL, R.layout.layout_discuss_question_head);
        addItemType(Multipleitem.TYPE_DISCUSS_FAQ, R.layout.layout_discuss_reply);
    }

    @Override
    protected void convert(BaseViewHolder helper, Multipleitem item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, Multipleitem item) {
        switch (item.getItemType()) {
            case Multipleitem.TYPE_DISCUSS_FAQ:
                RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                // Each type-22 bind creates a new layout manager and adapter; the divider is added
                // once per view. Focus is turned off so the nested RecyclerView does not take focus
                // from the outer list.
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setFocusable(false);
                recyclerView.setFocusableInTouchMode(false);
                if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(new Y_DividerItemDecoration(context) {
                    @Override
                    public Y_Divider getDivider(int i) {
                        Y_DividerBuilder builder = new Y_DividerBuilder();
                        // Each reply's divider is built as a bottom line in background_gray.
                        Y_Divider build = builder.setBottomSideLine(true, DiscussReplyAdapter.this.context.getResources().getColor(R.color.background_gray), 1, 20, 20).create();
                        return build;
                    }
                });
                // The nested list always shows the whole faq list of the one discussion. Several
                // reply rows in the data would each repeat the same replies.
                List<JDiscussionBean.FaqBean> details = discussion.faq;
                recyclerView.setAdapter(new RaqListAdapter(R.layout.item_discuss_reply, details));

                break;
            case Multipleitem.TYPE_DISCUSS_DETAIL:
                helper.setText(R.id.tv_title, discussion.discussbean.subject);
                helper.setText(R.id.tv_realname, ApiConfig.formatString(R.string.tv_publisher_str, discussion.discussbean.realname));
                helper.setText(R.id.tv_time, ApiConfig.formatString(R.string.tv_release_time_str, discussion.discussbean.post_time));
                helper.setText(R.id.tv_content, discussion.discussbean.content);
                helper.setText(R.id.tv_hint_subject, "所有发言");
                // reply_size is wrapped in parentheses, so 12 shows as "(12)" beside the fixed
                // heading set just above.
                helper.setText(R.id.tv_num, "(" + discussion.reply_size + ")");
                helper.setVisible(R.id.tv_num, true);
                break;
        }
    }

    /**
     * Declared as an inner class of the outer adapter. A fresh instance is made on each reply-row
     * bind, and it binds one FaqBean per row.
     */
    public class RaqListAdapter extends BaseQuickAdapter<JDiscussionBean.FaqBean, BaseViewHolder> {
        public RaqListAdapter(int layoutResId, @Nullable List<JDiscussionBean.FaqBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JDiscussionBean.FaqBean item) {
            bindFaq(helper, item);
        }

        protected void bindFaq(BaseViewHolder helper, JDiscussionBean.FaqBean item) {
            helper.setText(R.id.tv_answer, item.content);
            helper.setText(R.id.tv_username, item.realname);
            helper.setText(R.id.tv_answer_time, item.reply_time);
            ImageView imageView = helper.getView(R.id.iv_avatar);
            // The two-argument load is used, so no placeholder or error image is given here.
            ImageUtil.ImageLoader.load(item.avatar, imageView);
        }
    }
}
