/*
 * Binds ClazzBean class records into list rows and opens the class detail screen when a row is
 * tapped. Three flags shape each bind: whether the text block shows, whether the assessment block
 * is filled, and which class type the list holds. The class type decides whether the type label or
 * the iv marker is visible. The app flavor from AppFlavor also gates the type label and the
 * assessment block.
 */
package com.callerix.ccr_organ.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.ClazzBean;
import com.callerix.ccr_organ.bean.Multipleitem;
import com.callerix.ccr_organ.ui.ClassDetailActivity;
import com.callerix.ccr_organ.util.ApiConfig;
import com.callerix.ccr_organ.util.AppFlavor;
import com.callerix.ccr_organ.util.ImageUtil;
import com.callerix.ccr_organ.view.corner.ImagePosition;

import java.util.List;

public class ClassListAdapter extends BaseQuickAdapter<ClazzBean, BaseViewHolder> {
    private boolean textVisible = true;
    private boolean askMode = false;
    private int classType = 0;

    public ClassListAdapter(int layoutResId, @Nullable List<ClazzBean> data) {
        super(layoutResId, data);
        // Set in the constructor, so every instance opens the tapped item through
        // ClassDetailActivity.checkAndOpen with the tapped view's context, reading the item from
        // the adapter at tap time.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClassDetailActivity.checkAndOpen(view.getContext(), (ClazzBean) adapter.getItem(position));
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, ClazzBean item) {
        bindClass(helper, item);
    }

    protected void bindClass(BaseViewHolder helper, ClazzBean item) {

        helper.setText(R.id.tv_class_name, item.class_name);
        helper.setText(R.id.tv_class_course_num, ApiConfig.formatString(R.string.class_course_num, item.class_course_num));
        helper.setText(R.id.tv_class_period, ApiConfig.formatString(R.string.class_course_period, item.class_period));
        helper.setText(R.id.tv_class_begin, ApiConfig.formatString(R.string.class_begin, item.begin_date));
        helper.setText(R.id.tv_type, item.class_type_name);
        // The label shows only outside the ccr_organ_bj flavor and when classType is neither
        // TYPE_CLASS nor TYPE_CLASS_training; iv below shows only for TYPE_CLASS.
        helper.setVisible(R.id.tv_type, !AppFlavor.getFlavor().equals("ccr_organ_bj") && classType != Multipleitem.TYPE_CLASS && classType != Multipleitem.TYPE_CLASS_training);
        helper.setVisible(R.id.iv, classType == Multipleitem.TYPE_CLASS);

        // The assessment figures are filled and ll_ask is shown only for the ccr_zsxc and
        // ccr_zsxc_pad flavors while askMode is on.
        if ((AppFlavor.getFlavor().equals("ccr_zsxc") || AppFlavor.getFlavor().equals("ccr_zsxc_pad")) && askMode) {
            helper.setVisible(R.id.ll_ask, true);
            helper.setText(R.id.tv_obligatory_period, item.required_period);
            helper.setText(R.id.tv_elective_period, item.optional_period);
            helper.setText(R.id.tv_exam_fraction, item.exam_score);
            helper.setText(R.id.tv_obligatory_period_completion, item.completed_required_period);
            helper.setText(R.id.tv_elective_period_completion, item.completed_optional_period);
            helper.setText(R.id.tv_exam_fraction_completion, item.get_exam_score);
            helper.setText(R.id.tv_is_graduation, item.is_completed);
        }
        ImageView imageView = helper.getView(R.id.iv_class);
        // default_big serves as both placeholder and error image, and ImagePosition.TOP applies
        // the corner setting to the top edge only.
        ImageUtil.ImageLoader.load(item.logo, imageView, R.mipmap.default_big, R.mipmap.default_big, 5, ImagePosition.TOP);
        helper.setVisible(R.id.rl_text, textVisible);
    }

    /**
     * These setters only store a value, so rows already drawn change only when they are bound
     * again.
     */
    public void setTextVisible(boolean visible) {
        textVisible = visible;
    }

    public void setAskMode(boolean askMode) {
        this.askMode = askMode;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }
}
