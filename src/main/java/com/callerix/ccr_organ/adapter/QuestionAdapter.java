/*
 * Binds question items to item_question. The publisher and post time go through string resources
 * via ApiConfig.formatString, while the question text and answered label are shown as they arrive.
 */
package com.callerix.ccr_organ.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.JQuestionBean;
import com.callerix.ccr_organ.util.ApiConfig;

import java.util.List;

/**
 * 答疑列表
 */
public class QuestionAdapter extends BaseQuickAdapter<JQuestionBean.QuestionBean, BaseViewHolder> {

    public QuestionAdapter(List<JQuestionBean.QuestionBean> data) {
        super(R.layout.item_question, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JQuestionBean.QuestionBean item) {
        helper.setText(R.id.tv_question, item.question);
        helper.setText(R.id.tv_publisher, ApiConfig.formatString(R.string.tv_publisher_str, item.question_user));
        helper.setText(R.id.tv_release_time, ApiConfig.formatString(R.string.tv_release_time_str, item.post_time));
        // is_answered_name is displayed directly, so the answered wording comes from the server,
        // not from a resource.
        helper.setText(R.id.tv_answered, item.is_answered_name);
    }
}
