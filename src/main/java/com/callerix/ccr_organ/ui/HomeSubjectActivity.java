/*
 * Shows a subject's introduction and its list of items, filtered by a year picked from a popup.
 * initViewData reads the subject id, name and category type, sets up the list over the empty
 * subjects list and loads once with an empty year. The first successful reply supplies the years
 * and builds the popup. Every reply replaces subjects, resets the introduction to its collapsed
 * height and shows or hides the expand toggle. Picking a year stores yearIndex, and currentYear
 * reads it for the next request, so yearIndex must stay a valid index into years.
 */
package com.callerix.ccr_organ.ui;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.adapter.SubjectAdapter;
import com.callerix.ccr_organ.bean.JSubjectBean;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult;
import com.callerix.ccr_organ.util.net.RequestFactory;
import com.callerix.ccr_organ.view.GroupPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 描述 专题
 */
public class HomeSubjectActivity extends BaseActivity {
    @BindView(R.id.ll_introduction)
    LinearLayout ll_introduction;
    @BindView(R.id.tv_intro)
    TextView tv_intro;
    @BindView(R.id.tv_ch)
    TextView tv_ch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SubjectAdapter adapter;
    /**
     * The adapter shares this list: the same object is cleared and refilled and is never replaced.
     */
    private List<JSubjectBean.SubjectBean> subjects = new ArrayList<>();
    String subjectId;
    String subjectName;
    int categoryType;
    boolean introExpanded;
    private final int requestCode = 4098;
    private GroupPopupWindow yearPopup;
    /**
     * The first reply fills this; currentYear and the popup both index into it with yearIndex.
     */
    private List<String> years = new ArrayList<>();
    private int yearIndex = 0;
    int collapsedLines = 2;//收缩模式展示的行数
    int foldState = 1;

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_ch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ch:
                // The flag flips first, so each branch below describes the state being entered.
                introExpanded = !introExpanded;
                tv_intro.clearAnimation();
                // The height is read before the animation starts because the height animation
                // interpolates from it.
                final int originHeight = tv_intro.getHeight(); // 动画前的高度
                int dif; // 高度差
                RotateAnimation animation;
                if (introExpanded) {
                    // Expanding grows to the full text: with a line height of 40, 5 lines and a
                    // current height of 80, dif is 40*5-80 = 120.
                    dif = tv_intro.getLineHeight() * tv_intro.getLineCount() - originHeight;
                    animation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(100);
                    animation.setFillAfter(true);
                    tv_ch.setText(R.string.tv_unfold_retract);
                    foldState = 1;
                } else {
                    // Collapsing shrinks back to collapsedLines rows: from a height of 200 with a
                    // line height of 40, dif is 40*2-200 = -120.
                    dif = tv_intro.getLineHeight() * collapsedLines - originHeight;
                    animation = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(100);
                    animation.setFillAfter(true);
                    tv_ch.setText(R.string.tv_unfold_spread);
                    foldState = 2;
                }
                // Over 100 ms the height follows interpolatedTime from originHeight to
                // originHeight + dif, so with 80 and 120 it passes 140 at 0.5 and ends at 200.
                Animation heightAnimation = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        tv_intro.setHeight((int) (originHeight + dif * interpolatedTime));
                    }
                };
                heightAnimation.setDuration(100);
                tv_intro.startAnimation(heightAnimation);
                break;
            case R.id.tv_right:
                // The popup opens only once a reply has supplied years, and it opens with the
                // current year marked.
                if (yearPopup != null && years != null && years.size() > 0) {
                    yearPopup.setSelected(yearIndex);
                    yearPopup.show();
                }
                break;
        }
    }

    @Override
    public void initViewData() {
        Intent intent = getIntent();
        subjectId = intent.getStringExtra("subject_id");
        subjectName = intent.getStringExtra("subject_name");
        categoryType = intent.getIntExtra("categoryType", 0);
        tvTitleBar.setText(subjectName);
        tvRight.setVisibility(View.VISIBLE);
        // The year label starts empty until the first reply provides the years.
        tvRight.setText("");

        setupRecyclerView();
        loadSubjects();
    }

    /**
     * 列表初始化
     */
    void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SubjectAdapter(subjects);
        adapter.openLoadAnimation();
        recyclerView.smoothScrollToPosition(0);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 加载专题
     */
    void loadSubjects() {
        RequestParams params = RequestFactory.createCategoryFilterParams(interfacesBean.subject, categoryType, subjectId,
                currentYear(), subjectId + "_subject.json");
        HttpClient.getInstance().post(requestCode, params, this);
    }

    @Override
    public void initRetrievingData() {
        loadSubjects();
    }

    @Override
    public void onNetError(NetResult.ErrorResult error) {
        super.onNetError(error);
        // The error view appears only when no rows are shown, so a failed reload keeps the
        // existing rows.
        if (subjects.size() == 0)
            showDataOrNet(error.code);
    }

    @Override
    public void onNetSuccess(NetResult.SuccessResult result) {
        super.onNetSuccess(result);
        dismissDataOrNet();
        JSubjectBean subjectBean = JsonUtil.getGson().fromJson(result.data, JSubjectBean.class);
        // Only the first reply sets years and builds the popup; later replies keep that list of
        // years.
        if (yearPopup == null) {
            years = subjectBean.years;
            setupYearPopup();
            tvRight.setText(currentYear());
        }
        // Each response replaces the list, so replies for two years picked in a row do not mix.
        // subjectBean.subject must be present.
        subjects.clear();
        subjects.addAll(subjectBean.subject);
        // A null or empty introduction hides the whole introduction block.
        ll_introduction.setVisibility(!(subjectBean.introduction == null || subjectBean.introduction.isEmpty()) ? View.VISIBLE : View.GONE);
        tv_intro.setText(!(subjectBean.introduction == null || subjectBean.introduction.isEmpty()) ? subjectBean.introduction : "");
        // The text collapses back to collapsedLines rows on every load, and the toggle with it.
        tv_intro.setHeight(tv_intro.getLineHeight() * collapsedLines);
        introExpanded = false;
        tv_ch.setText(R.string.tv_unfold_spread);
        // The check is posted to run after the current message rather than straight after setText,
        // and the toggle shows only when the text needs more than collapsedLines rows.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (tv_intro.getLineCount() > collapsedLines) {
                    tv_ch.setVisibility(View.VISIBLE);
                } else {
                    tv_ch.setVisibility(View.GONE);
                }
            }
        });
        // An empty reply shows the no-data state and leaves the adapter untouched.
        if (subjects.size() == 0) {
            showNoData();
        } else {
            recyclerView.scrollToPosition(0);
            adapter.setNewData(subjects);
        }
    }

    /**
     * 设置year popup window
     */
    void setupYearPopup() {
        // Picking a year stores its index, clears the list (and its rows), updates the label and
        // reloads for that year.
        yearPopup = new GroupPopupWindow(this, years, tvRight,
                new GroupPopupWindow.OnGroupSelectedListener() {
                    @Override
                    public void onGroupSelected(int index) {
                        yearIndex = index;
                        subjects.clear();
                        adapter.notifyDataSetChanged();
                        tvRight.setText(years.get(index));
                        loadSubjects();
                    }
                });
    }

    /**
     * Returns the year at yearIndex, or an empty string while no years are known.
     */
    String currentYear() {
        return years != null && years.size() > 0 ? years.get(yearIndex) : "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_subject_recommend;
    }

}
