/*
 * Binds news items into the layout given by the caller. The isList flag, fixed at construction,
 * decides which widgets show: list mode shows the publish date and hides the picture, and grid
 * mode does the reverse and loads the image.
 */
package com.callerix.ccr_organ.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.NewsInfoBean;
import com.callerix.ccr_organ.util.ImageUtil;

import java.util.List;

/**
 * 资讯列表：单列显示标题和发布日期，网格显示图片和标题
 */
public class NewsInfoAdapter extends BaseQuickAdapter<NewsInfoBean, BaseViewHolder> {
    private boolean isList;

    public NewsInfoAdapter(int layoutResId, @Nullable List<NewsInfoBean> data, boolean isList) {
        super(layoutResId, data);
        this.isList = isList;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsInfoBean item) {
        // Title and date text are set in both modes; only the visibility of the widgets differs.
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_time, item.publish_date);
        helper.getView(R.id.tv_time).setVisibility(isList ? View.VISIBLE : View.GONE);
        ImageView ivPicture = helper.getView(R.id.iv_picture);
        ivPicture.setVisibility(isList ? View.GONE : View.VISIBLE);
        if (!isList) {
            // The same default picture serves as the placeholder and the error image. The load is
            // skipped in list mode because the picture view is hidden there.
            ImageUtil.ImageLoader.load(item.picture, ivPicture, R.mipmap.default_big, R.mipmap.default_big);
        }
    }
}
