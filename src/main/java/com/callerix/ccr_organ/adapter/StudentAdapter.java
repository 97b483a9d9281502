/*
 * Binds class members to item_student: the real name and position as text, and the avatar loaded
 * through the two-argument ImageUtil overload.
 */
package com.callerix.ccr_organ.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.PersonalBean;
import com.callerix.ccr_organ.util.ImageUtil;

import java.util.List;

/**
 * 班级学员列表
 */
public class StudentAdapter extends BaseQuickAdapter<PersonalBean, BaseViewHolder> {

    public StudentAdapter(List<PersonalBean> data) {
        super(R.layout.item_student, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalBean item) {
        helper.setText(R.id.tv_name, item.realname);
        helper.setText(R.id.tv_position, item.position);
        ImageUtil.ImageLoader.load(item.avatar, (ImageView) helper.getView(R.id.iv_avatar));
    }
}
