/*
 * Binds downloaded courses into rows with name, cover and a summary of how many entries are
 * downloaded and their total size. Both figures are queried from CourseDataHelper on every bind.
 */
package com.callerix.ccr_organ.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.CourseBean;
import com.callerix.ccr_organ.db.CourseDataHelper;
import com.callerix.ccr_organ.util.ApiConfig;
import com.callerix.ccr_organ.util.FileSizeUtil;
import com.callerix.ccr_organ.util.ImageUtil;

import java.util.List;

public class DownloadManageAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {
    public DownloadManageAdapter(@Nullable List<CourseBean> data) {
        super(R.layout.item_download_finish, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, CourseBean item) {
        helper.setText(R.id.tv_name, item.course_name);
        ImageView imageView = helper.getView(R.id.iv);
        ImageUtil.ImageLoader.load(item.cover_image, imageView, R.mipmap.default_course, R.mipmap.default_course);
        int downloadScormNumber = CourseDataHelper.downloadedCount(item);
        String downloadFileSize = FileSizeUtil.format(CourseDataHelper.downloadedSize(item.course_id, 0));
        // The count is the first format argument and the FileSizeUtil size text the second, so
        // tv_downloadManager_hint must take them in that order.
        helper.setText(R.id.tv_num, String.format(MyApplication.getResString(R.string.tv_downloadManager_hint), downloadScormNumber, downloadFileSize));
        ApiConfig.applyMarquee((TextView) helper.getView(R.id.tv_name));
    }
}
