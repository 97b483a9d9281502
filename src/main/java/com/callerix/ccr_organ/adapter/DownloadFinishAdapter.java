/*
 * Lists downloaded SCORM entries. Rows with is_child 0 carry an icon and can be selected, and rows
 * with is_child 1 show parent_view and a line. In the owning DownloadedActivity's edit mode,
 * tapping an is_child 0 row toggles it in checkedItems, tells the activity and redraws that row.
 * Outside edit mode the tap opens the course found by that entry's course_id. Separator lines
 * depend on the next entry, so bind reads items by layout position.
 */
package com.callerix.ccr_organ.adapter;

import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.CourseBean;
import com.callerix.ccr_organ.bean.ScormBean;
import com.callerix.ccr_organ.db.CourseDataHelper;
import com.callerix.ccr_organ.ui.CourseDetailActivity;
import com.callerix.ccr_organ.ui.DownloadedActivity;
import com.callerix.ccr_organ.util.ApiConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DownloadFinishAdapter extends BaseQuickAdapter<ScormBean, BaseViewHolder> {
    /**
     * Public so the activity can read the selection. Membership follows ScormBean's equals and
     * hashCode, as for any HashSet.
     */
    public Set<ScormBean> checkedItems = new HashSet<>();
    private final DownloadedActivity activity;
    private List<ScormBean> items = new ArrayList<>();

    public DownloadFinishAdapter(@Nullable List<ScormBean> data, DownloadedActivity activity) {
        super(R.layout.item_child_group, data);
        this.activity = activity;
        // items holds the list reference given to the constructor and is indexed by layout
        // position for the separator logic.
        items = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScormBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ScormBean scorm) {
        int position = helper.getLayoutPosition();
        int size = items != null ? items.size() : 0;
        helper.setVisible(R.id.parent_view, false);
        helper.setVisible(R.id.line, false);
        TextView scoName = helper.getView(R.id.sco_name);
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        iv_pic.setVisibility(scorm.is_child == 0 ? View.VISIBLE : View.GONE);
        helper.setText(R.id.sco_name, scorm.sco_name);
        // is_child 0 rows use 15dp text, all others 16dp.
        scoName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, scorm.is_child == 0 ? 15F : 16F);
        ImageView imgCheck = helper.getView(R.id.img_check);
        // The check image appears only on is_child 0 rows while activity.editMode is on.
        imgCheck.setVisibility(scorm.is_child == 0 && activity.editMode ? View.VISIBLE : View.GONE);

        View parentView = helper.getView(R.id.parent_view);
        View lineChild = helper.getView(R.id.line_child);
        View line = helper.getView(R.id.line);
        parentView.setVisibility(scorm.is_child == 1 ? View.VISIBLE : View.GONE);
        line.setVisibility(scorm.is_child == 1 ? View.VISIBLE : View.GONE);
        lineChild.setVisibility(scorm.is_child == 0 ? View.VISIBLE : View.GONE);

        // A 0 row directly followed by a 1 row hides its line_child. With entries [0, 1], row 0
        // hides line_child and row 1 shows line. A position past the last index leaves the earlier
        // setting unchanged.
        if (position < size - 1) {
            ScormBean scormBean = items.get(position + 1);
            if (scormBean.is_child == 1 && scorm.is_child == 0) {
                lineChild.setVisibility(View.GONE);
            } else {
                lineChild.setVisibility(scorm.is_child == 0 ? View.VISIBLE : View.GONE);
            }
        } else if (position == size - 1) {
            lineChild.setVisibility(scorm.is_child == 0 ? View.VISIBLE : View.GONE);
        }
        // A checked row's img_check is disabled and an unchecked one is enabled, so the image's
        // enabled state carries the selection.
        if (checkedItems.contains(scorm)) {
            helper.getView(R.id.img_check).setEnabled(false);
        } else {
            helper.getView(R.id.img_check).setEnabled(true);
        }
        helper.getView(R.id.tv_download_status).setVisibility(View.GONE);
        // The listener is replaced on every bind. It reads the adapter position at tap time, so
        // the redraw hits the row's current slot.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity.editMode && scorm.is_child == 0) {
                    if (checkedItems.contains(scorm)) {
                        checkedItems.remove(scorm);
                    } else {
                        checkedItems.add(scorm);
                    }
                    activity.onSelectionChanged();
                    notifyItemChanged(helper.getAdapterPosition());
                } else {
                    if (scorm.is_child == 0) {
                        // The course is looked up from CourseDataHelper by course_id and opened
                        // with this entry through CourseDetailActivity.launchWithScorm, with the
                        // activity as context.
                        CourseBean course = CourseDataHelper.findCourse(scorm.course_id);
                        openCourse(course, scorm);
                    }
                }
            }
        });
        ApiConfig.applyMarquee(scoName);
    }

    private void openCourse(CourseBean course, ScormBean scorm) {
        CourseDetailActivity.launchWithScorm(activity, course, scorm);
    }
}
