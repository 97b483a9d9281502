/*
 * Feeds an ExpandableListView where each group is a ModuleCourseBean category and each child is
 * one of its CourseBean entries. Group rows show the category name and optional logo. Child rows
 * show course details, a new badge for courses online within 30 days, a completion icon, and a
 * progress bar only in display mode 2. setGroups and setDisplayMode swap state and call
 * notifyDataSetChanged, so the list redraws from the new data.
 */
package com.callerix.ccr_organ.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.CourseBean;
import com.callerix.ccr_organ.bean.ModuleCourseBean;
import com.callerix.ccr_organ.util.ApiConfig;
import com.callerix.ccr_organ.util.AudioPlayerManager;
import com.callerix.ccr_organ.util.ImageUtil.ImageLoader;
import com.callerix.ccr_organ.view.MyTextView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ModuleCourseExpandAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Replaced as a whole by setGroups; every getter reads it by position.
     */
    private List<ModuleCourseBean> groups;

    private int displayMode;//为2时显示学习进度

    public ModuleCourseExpandAdapter(Context context, List<ModuleCourseBean> groups, int mode) {
        super();
        this.context = context;
        this.groups = groups;
        this.displayMode = mode;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * 获取分组的个数
     */
    @Override
    public int getGroupCount() {
        return groups.size();
    }

    /**
     * 获取指定分组中的子选项的个数
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // A null or empty course list counts as zero children, so such a group expands to nothing.
        if (groups.get(groupPosition).course != null &&
                groups.get(groupPosition).course.size() > 0) {
            return groups.get(groupPosition).course.size();
        }
        return 0;
    }

    /**
     * 获取指定的分组数据
     */
    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    /**
     * 获取指定分组中的指定子选项数据
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).course.get(childPosition);
    }

    /**
     * 获取显示指定分组的视图
     *
     * @param groupPosition groupPosition	组位置
     * @param isExpanded	该组是展开状态还是伸缩状态
     * @param convertView	重用已有的视图(View)对象
     * @param parent		返回的视图(View)对象始终依附于的视图组
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        // View holder reuse: only a newly inflated row looks up its child views. Recycled rows
        // take the cached holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_course_group, parent, false);
            holder = new GroupHolder();
            holder.titleView = convertView.findViewById(R.id.parent_textview_id);
            holder.iconView = convertView.findViewById(R.id.iv);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.titleView.setText(groups.get(groupPosition).category);

        // A null or empty logo hides the icon with GONE, so the title takes its place. A reused
        // row that had an icon is reset here as well.
        if (groups.get(groupPosition).category_logo != null &&
                !groups.get(groupPosition).category_logo.isEmpty()) {
            holder.iconView.setVisibility(View.VISIBLE);
            ImageLoader.load(groups.get(groupPosition).category_logo, holder.iconView, R.mipmap.default_course, R.mipmap.default_course);
        } else {
            holder.iconView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * 获取一个视图对象，显示指定组中的指定子元素数据。
     *
     * @param groupPosition groupPosition	组位置
     * @param childPosition	子元素位置
     * @param isLastChild	子元素是否处于组中的最后一个
     * @param convertView	重用已有的视图(View)对象
     * @param parent		返回的视图(View)对象始终依附于的视图组
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CourseItemHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_add_time, parent, false);
            holder = new CourseItemHolder();
            holder.courseName = (MyTextView) convertView.findViewById(R.id.tv_course_name);
            holder.lecturer = convertView.findViewById(R.id.tv_lecturer);
            holder.introduction = convertView.findViewById(R.id.tv_introduction);
            holder.courseDate = convertView.findViewById(R.id.tv_course_date);
            holder.coursePeriod = convertView.findViewById(R.id.tv_course_period);
            holder.likeCount = convertView.findViewById(R.id.tv_course_like);
            holder.peopleCount = convertView.findViewById(R.id.tv_course_people);
            holder.progressText = convertView.findViewById(R.id.tv_progress);
            holder.onlineDate = convertView.findViewById(R.id.tv_online_date);
            holder.progressBar = convertView.findViewById(R.id.progressBar);
            holder.typeIcon = convertView.findViewById(R.id.iv_type);
            holder.completedIcon = convertView.findViewById(R.id.iv_completed);
            holder.coverImage = convertView.findViewById(R.id.iv_course);
            holder.systemTypeLayout = convertView.findViewById(R.id.ll_system_type);
            convertView.setTag(holder);
        } else {
            holder = (CourseItemHolder) convertView.getTag();
        }

        // Negative positions return the row without binding any course data.
        if ( groupPosition < 0 || childPosition < 0 ) {
            return convertView;
        }

        CourseBean bean = groups.get(groupPosition).course.get(childPosition);
        holder.courseName.setText(bean.course_name);
        ApiConfig.applyTextStyle(holder.courseName);
        holder.onlineDate.setText(bean.online_date);

        ApiConfig.applyLecturer(holder.lecturer, bean);
        holder.introduction.setText(bean.lecturer_introduction);
        ApiConfig.applyTextStyle(holder.introduction);
        holder.courseDate.setText(ApiConfig.formatString(R.string.tv_course_duration, "" + bean.duration));
        holder.coursePeriod.setText(ApiConfig.formatString(R.string.tv_course_period, "" + bean.learning_hour));
        holder.likeCount.setText(ApiConfig.formatString(R.string.tv_course_score_all, "" + bean.rating_score));
        // system_type 2 removes the system type block entirely but only hides the introduction
        // with INVISIBLE, so its space stays reserved.
        holder.systemTypeLayout.setVisibility(bean.system_type == 2 ? View.GONE : View.VISIBLE);
        holder.introduction.setVisibility(bean.system_type == 2 ? View.INVISIBLE : View.VISIBLE);
        String completed = bean.completed_count;
        if (completed != null) {
            // Non-numeric text makes parseInt throw NumberFormatException. For example, 25000
            // gives tenThousands 2 and uses the "num" string with 2, while 9999 gives 0 and uses
            // the "count" string with 9999.
            int count = Integer.parseInt(completed);
            int tenThousands = count / 10000;
            holder.peopleCount.setText(ApiConfig.formatString(tenThousands > 0 ? R.string.tv_course_like_or_completed_num_all : R.string.tv_course_like_or_completed_count_all, tenThousands > 0 ? "" + tenThousands : "" + count));
        } else {
            // Cleared explicitly so a recycled row never shows another course's count.
            holder.peopleCount.setText("");
        }


        ImageLoader.load(bean.cover_image, holder.coverImage, R.mipmap.default_course, R.mipmap.default_course);


        // The new badge shows when daysSince returns 30 or less. Because daysSince takes an
        // absolute difference, future dates within 30 days also qualify. An unparsable date
        // returns 0 and so shows the badge.
        if (!TextUtils.isEmpty(bean.online_date)) {
            int days = daysSince(bean.online_date);
            if (days <= 30) {
                holder.typeIcon.setVisibility(View.VISIBLE);
            } else {
                holder.typeIcon.setVisibility(View.GONE);
            }
        } else {
            holder.typeIcon.setVisibility(View.GONE);
        }


        // Status 1 uses the completed image and 2 the overtime image; any other status hides the
        // icon.
        if (bean.completed_status == 1 || bean.completed_status == 2) {
            holder.completedIcon.setVisibility(View.VISIBLE);
            if (bean.completed_status == 1)
                holder.completedIcon.setImageResource(R.mipmap.iv_course_completed);
            else if (bean.completed_status == 2)
                holder.completedIcon.setImageResource(R.mipmap.iv_course_completed_overtime);
        } else {
            holder.completedIcon.setVisibility(View.GONE);
        }

        if (displayMode == 2) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressText.setVisibility(View.VISIBLE);
            // intValue truncates for the bar while the text keeps the decimal; a progress of 45.6
            // sets the bar to 45 and the label to "45.6%".
            BigDecimal totalProgress = AudioPlayerManager.calculateProgress(bean);
            holder.progressBar.setProgress(totalProgress.intValue());
            holder.progressText.setText(totalProgress.toString() + "%");
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.progressText.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches the group row's views in the row's tag.
     */
    static class GroupHolder {
        TextView titleView;
        ImageView iconView;
    }

    static class CourseItemHolder {
        MyTextView courseName;
        TextView onlineDate;
        TextView lecturer;
        TextView introduction;
        TextView courseDate;
        TextView coursePeriod;
        TextView likeCount;
        TextView peopleCount;
        TextView progressText;
        ProgressBar progressBar;
        ImageView typeIcon;
        ImageView completedIcon;
        ImageView coverImage;
        LinearLayout systemTypeLayout;
    }

    //得到二级项的id
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are the positions themselves, so they only identify an item while the list order
        // stays the same.
        return childPosition;
    }

    //得到一级项的id
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    //自己定义的方法传递数值
    public void setGroups(List<ModuleCourseBean> data) {
        // Stores the caller's list reference itself, so later changes to that list show on the
        // next redraw.
        this.groups = data;
        notifyDataSetChanged();
    }

    public void setDisplayMode(int mode) {
        this.displayMode = mode;
        notifyDataSetChanged();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // child项需要能被点击
        return true;
    }

    /**
     * Returns the whole days between now and a yyyy-MM-dd date, in either direction. Integer
     * division drops partial days, so a date ten and a half days ago gives 10. A ParseException is
     * printed and 0 is returned.
     */
    public int daysSince(String date) {
        int days = 0;

        //日期格式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {
            //当前日期作为结束日期
            Date endDate = new Date();

            //结束日期 减去 开始日期
            Date startDate = simpleDateFormat.parse(date);

            days = (int) Math.abs((endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return days;
    }
}
