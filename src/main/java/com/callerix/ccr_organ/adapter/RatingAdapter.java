/*
 * Shows each rating as a name plus five star views and lights the first N stars, where N scales
 * the item's score onto five using SubmitCommentActivity.maxScore. Every star is registered for
 * child clicks so the host can change the score.
 */
package com.callerix.ccr_organ.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.JEvaluateBean;
import com.callerix.ccr_organ.ui.SubmitCommentActivity;

import java.util.List;

/**
 * 评分项：名称加五颗星，星的 tag 为 1-5；分数按 maxScore 换算成星数
 */
public class RatingAdapter extends BaseQuickAdapter<JEvaluateBean.Rating, BaseViewHolder> {

    private static final int[] STAR_IDS = {R.id.iv_star1, R.id.iv_star2, R.id.iv_star3, R.id.iv_star4, R.id.iv_star5};

    public RatingAdapter(@Nullable List<JEvaluateBean.Rating> data) {
        super(R.layout.item_rating, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JEvaluateBean.Rating item) {
        helper.setText(R.id.tv_rating_name, item.rating_name);
        // Integer division truncates. With maxScore 10 and score 7, 7 * 5 / 10 = 3 stars.
        int stars = item.score * 5 / SubmitCommentActivity.maxScore;
        for (int i = 0; i < STAR_IDS.length; i++) {
            // The selected state marks a lit star. Index i is lit when i < stars, so 0 stars
            // lights none and 5 lights all.
            helper.getView(STAR_IDS[i]).setSelected(i < stars);
            helper.addOnClickListener(STAR_IDS[i]);
        }
    }
}
