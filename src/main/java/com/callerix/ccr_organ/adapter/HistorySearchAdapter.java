/*
 * Binds each search-history string to a row and registers the delete icon as a child-click target,
 * so the host's item-child-click listener receives taps on iv_del along with the row position.
 */
package com.callerix.ccr_organ.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_organ.R;

import java.util.List;

/**
 * 搜索历史，iv_del 删除单条
 */
public class HistorySearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HistorySearchAdapter(@Nullable List<String> data) {
        super(R.layout.item_history_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_history, item);
        helper.addOnClickListener(R.id.iv_del);
    }
}
