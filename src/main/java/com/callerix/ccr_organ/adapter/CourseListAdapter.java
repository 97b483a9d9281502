/*
 * Binds CourseBean records into course rows and opens course detail by course id on tap. The
 * listType value picks the behaviour. Types 9 and 10 gate the tap on the source info from
 * setSourceInfo, type 9 also shows a completion badge, and types 101, 102, 11 and 9 show a
 * progress bar. Each bind also derives a flavor-dependent score, a scaled learner count and a
 * recent-course badge from daysSince.
 */
package com.callerix.ccr_organ.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.CourseBean;
import com.callerix.ccr_organ.ui.CourseDetailActivity;
import com.callerix.ccr_organ.util.ApiConfig;
import com.callerix.ccr_organ.util.AppFlavor;
import com.callerix.ccr_organ.util.AudioPlayerManager;
import com.callerix.ccr_organ.util.ImageUtil;
import com.callerix.ccr_organ.util.ToastUtil;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CourseListAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {
    private int listType;
    private List<CourseBean> courses = new ArrayList<>();


    public CourseListAdapter(@Nullable List<CourseBean> data, @Nullable int listType) {
        super(R.layout.item_course_add_time, data);
        this.courses = data;
        this.listType = listType;

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseBean data = (CourseBean) adapter.getItem(position);
                // For list types 10 and 9 the detail opens only when sourceType is 1, otherwise
                // sourceName is toasted. sourceType stays 0 until setSourceInfo is called, so
                // these lists toast by default.
                if (CourseListAdapter.this.listType == 10 || CourseListAdapter.this.listType == 9) {
                    if (sourceType == 1) {
                        CourseDetailActivity.launchById(view.getContext(), data.course_id);
                    } else {
                        ToastUtil.show(sourceName);
                    }
                } else {
                    CourseDetailActivity.launchById(view.getContext(), data.course_id);
                }
            }
        });
    }


    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        bindCourse(helper, item);
    }


    protected void bindCourse(BaseViewHolder helper, CourseBean item) {
        helper.setText(R.id.tv_course_name, item.course_name);
        ApiConfig.applyMarquee((TextView) helper.getView(R.id.tv_course_name));

        helper.setText(R.id.tv_online_date, item.online_date);
        ApiConfig.applyLecturer((TextView) helper.getView(R.id.tv_lecturer), item);
        helper.setText(R.id.tv_introduction, item.lecturer_introduction);
        ApiConfig.applyMarquee((TextView) helper.getView(R.id.tv_introduction));
        // When system_type is 2 both the introduction and ll_system_type are hidden. INVISIBLE
        // keeps the introduction's space in the layout.
        helper.getView(R.id.tv_introduction).setVisibility(item.system_type == 2 ? View.INVISIBLE : View.VISIBLE);

        // duration is concatenated with "" so formatString gets a string whatever duration's type
        // is.
        helper.setText(R.id.tv_course_date, ApiConfig.formatString(R.string.tv_course_duration, item.duration + ""));
        helper.setText(R.id.tv_course_period, ApiConfig.formatString(R.string.tv_course_period, item.learning_hour));

        helper.setVisible(R.id.ll_system_type, !(item.system_type == 2));

        // Under ccr_htdx the score comes from learn_score, with "0" when it is null; every other
        // flavor uses rating_score as it is.
        String ratingScore = AppFlavor.getFlavor().equals("ccr_htdx") ? (item.learn_score == null ? "0" : item.learn_score) : item.rating_score;
        helper.setText(R.id.tv_course_like, ApiConfig.formatString(R.string.tv_course_score_all, ratingScore));
        String completedCount = item.completed_count;
        // When completed_count is null, tv_course_people is cleared on this bind.
        if (completedCount != null) {
            int mCompletedCount = Integer.parseInt(completedCount);
            // Integer division by 10000 picks the wording. 25000 gives 2, so the num_all string
            // gets "2". 9999 gives 0, so the count_all string gets the full "9999".
            int mCompletedNum = mCompletedCount / 10000;

            helper.setText(R.id.tv_course_people, ApiConfig.formatString(mCompletedNum > 0 ? R.string.tv_course_like_or_completed_num_all : R.string.tv_course_like_or_completed_count_all, mCompletedNum > 0 ? mCompletedNum + "" : mCompletedCount + ""));
        } else {
            helper.setText(R.id.tv_course_people, "");
        }

        ImageView iv = helper.getView(R.id.iv_course);
        ImageView ivType = helper.getView(R.id.iv_type);
        ImageView ivCompleted = helper.getView(R.id.iv_completed);
        LinearLayout llTop = helper.getView(R.id.ll_top);
        String image = item.cover_image;
        ImageUtil.ImageLoader.load(image, iv, R.mipmap.default_course, R.mipmap.default_course);
        if (!TextUtils.isEmpty(item.online_date)) {
            // iv_type shows when online_date is within 30 days of today in either direction,
            // because daysSince is absolute. An unparsable date returns 0 and so also shows it. An
            // empty date hides it.
            if (daysSince(item.online_date) <= 30) {
                ivType.setVisibility(View.VISIBLE);
            } else {
                ivType.setVisibility(View.GONE);
            }
        } else {
            ivType.setVisibility(View.GONE);
        }
        // The badge appears only in list type 9 and only for status 1 (completed image) or 2
        // (overtime image); any other combination hides it.
        if (listType == 9 && (item.completed_status == 1 || item.completed_status == 2)) {
            ivCompleted.setVisibility(View.VISIBLE);
            if (item.completed_status == 1) {
                ivCompleted.setImageResource(R.mipmap.iv_course_completed);
            } else if (item.completed_status == 2) {
                ivCompleted.setImageResource(R.mipmap.iv_course_completed_overtime);
            }
        } else {
            ivCompleted.setVisibility(View.GONE);
        }

        if (listType == 101 ||
                listType == 102 ||
                listType == 11 ||
                listType == 9) {
            helper.setVisible(R.id.progressBar, true);
            helper.setVisible(R.id.tv_progress, true);
            // The bar takes intValue, which drops the fraction, while the label uses the decimal's
            // string form. So 45.6 draws the bar at 45 and shows "45.6%".
            BigDecimal progress = AudioPlayerManager.calculateProgress(item);
            helper.setProgress(R.id.progressBar, progress.intValue());
            helper.setText(R.id.tv_progress, progress.toString() + "%");
        } else {
            helper.setVisible(R.id.progressBar, false);
            helper.setVisible(R.id.tv_progress, false);
        }
    }


    //与今天相差的天数(yyyy-MM-dd),解析失败返回0
    public int daysSince(String timeBase) {
        int difference = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date today = new Date();
            Date baseDate = sdf.parse(timeBase);
            long diff = today.getTime() - baseDate.getTime();
            // Whole days are cut by long division before the absolute value is taken. The current
            // time keeps its time of day, while the parsed date is midnight in the default time
            // zone. So at 15:00, today's date and tomorrow's both give 0, and yesterday's gives 1.
            difference = (int) Math.abs(diff / (1000L * 60 * 60 * 24));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return difference;
    }

    /**
     * Only stores the value. The click listener reads listType on the next tap, while drawn rows
     * change only when rebound.
     */
    public void setListType(int listType) {
        this.listType = listType;
    }

    private int sourceType;
    private String sourceName;

    /**
     * Read only by taps in list types 9 and 10.
     */
    public void setSourceInfo(int sourceType, String sourceName) {
        this.sourceType = sourceType;
        this.sourceName = sourceName;
    }
}
