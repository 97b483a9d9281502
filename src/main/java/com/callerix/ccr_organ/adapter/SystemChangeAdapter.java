/*
 * Lists system entries by system_name in the plain item_text row. No click handling is set here,
 * so any selection listener must be attached by whoever uses this adapter.
 */
package com.callerix.ccr_organ.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.JSystemTypeBean;

import java.util.List;

/**
 * 身份列表
 */
public class SystemChangeAdapter extends BaseQuickAdapter<JSystemTypeBean.SystemInfo, BaseViewHolder> {

    public SystemChangeAdapter(List<JSystemTypeBean.SystemInfo> data) {
        super(R.layout.item_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSystemTypeBean.SystemInfo item) {
        helper.setText(R.id.tv_name, item.system_name);
    }
}
