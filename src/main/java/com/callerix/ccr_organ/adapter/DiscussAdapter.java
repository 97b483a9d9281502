/*
 * Binds GroupDiscussBean discussion entries into rows with group number, title, time, location and
 * participants. The participants text may carry '$' markers. They are stripped, and the text
 * between the first two is drawn in the main tone colour and bold through spans on a
 * SpannableStringBuilder. Strings and colours come from the application context, not the row's.
 */
package com.callerix.ccr_organ.adapter;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.GroupDiscussBean;

import java.util.List;

public class DiscussAdapter extends BaseQuickAdapter<GroupDiscussBean.DiscussBean.InfoBean, BaseViewHolder> {
    public DiscussAdapter(List data) {
        super(R.layout.item_discuss, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupDiscussBean.DiscussBean.InfoBean item) {
        bindDiscuss(helper, item);
    }

    protected void bindDiscuss(BaseViewHolder helper, GroupDiscussBean.DiscussBean.InfoBean item) {
        int position = helper.getLayoutPosition();
        // discuss_no is turned into a string by concatenation and inserted into the tv_group_num
        // template, so 3 becomes "3" there.
        String groupNo = "" + item.discuss_no;
        String groupTitle = String.format(MyApplication.getContext().getResources().getString(R.string.tv_group_num), groupNo);
        helper.setText(R.id.tv_group, groupTitle);
        helper.setText(R.id.tv_name, item.discuss_title);
        helper.setText(R.id.tv_time, item.discuss_time);
        helper.setText(R.id.tv_location, item.location);
        String participants = item.participants;
        // The first two markers bound the span. Indices are taken before every '$' is removed, so
        // end - 1 corrects for the first marker. For "ab$cd$", start = 2 and end = 5, and the span
        // [2, 4) in "abcd" covers "cd". A lone marker is removed and highlights nothing.
        if (participants.contains("$")) {
            int end = participants.indexOf("$", participants.indexOf("$") + 1);
            int start = participants.indexOf("$");
            // replace drops every '$', not just the first pair. For "a$b$c$d", start = 1 and end =
            // 3, and the span [1, 2) in "abcd" covers only "b".
            participants = participants.replace("$", "");
            SpannableStringBuilder style = new SpannableStringBuilder(participants);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(MyApplication.getContext(), R.color.colorMainTone));
            if (end > start) style.setSpan(foregroundColorSpan, start, end - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置textview颜色
            // Bold is a separate StyleSpan laid over the same range as the colour span.
            StyleSpan styleSpanBold = new StyleSpan(Typeface.BOLD);
            if (end > start) style.setSpan(styleSpanBold, start, end - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_participants, style);
        } else {
            // Text with no marker is set as a plain string.
            helper.setText(R.id.tv_participants, participants);
        }
    }
}
