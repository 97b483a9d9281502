/*
 * Shows a class's courses grouped by module in an expandable list, loaded from the server with two
 * filters: compulsory or optional, and completed or not. requestCourses first calls
 * updateLayoutByType, which uses the system type preference and the class type to choose the
 * visible filter bar; it may reset both filters to -1, which is sent as an empty string. It then
 * posts request 0x1001, and onNetSuccess parses the reply into moduleCourses, the list the adapter
 * and the click handler share. Filters change through the top TabLayout or through two popup menus
 * shown inside mContentLayout, and each change clears moduleCourses and requests again. Event bus
 * messages can replace the class, patch study progress in place, or collapse all groups.
 */
package com.callerix.ccr_organ.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.adapter.ModuleCourseExpandAdapter;
import com.callerix.ccr_organ.bean.ClazzBean;
import com.callerix.ccr_organ.bean.CourseBean;
import com.callerix.ccr_organ.bean.JsonCourseBean;
import com.callerix.ccr_organ.bean.JsonCourseSyncBean;
import com.callerix.ccr_organ.bean.ModuleCourseBean;
import com.callerix.ccr_organ.db.CourseDataHelper;
import com.callerix.ccr_organ.ui.CourseDetailActivity;
import com.callerix.ccr_organ.ui.popup.SelectorPopup;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.util.ScreenUtil;
import com.callerix.ccr_organ.util.ToastUtil;
import com.callerix.ccr_organ.util.event.EventBusHelper;
import com.callerix.ccr_organ.util.event.EventMessages;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult;
import com.callerix.ccr_organ.util.net.RequestFactory;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 展开式课程列表。
 */
@SuppressLint("ValidFragment")
public class ClassCourseExpandFragment extends BaseFragment {
    @BindView(R.id.tv_A)
    TextView tvA;
    @BindView(R.id.tv_B)
    TextView tvB;
    @BindView(R.id.expand_list)
    ExpandableListView expandList;
    @BindView(R.id.rl_content)
    RelativeLayout mContentLayout;
    @BindView(R.id.rl_tabA)
    RelativeLayout mElectiveView;
    @BindView(R.id.rl_tabB)
    RelativeLayout mCompletedView;
    @BindView(R.id.tl_top_indicator)
    TabLayout tlTopIndicator;
    @BindView(R.id.rl_tl_top)
    RelativeLayout rlTlTop;
    @BindView(R.id.tab_layout)
    LinearLayout tabLayout;
    @BindView(R.id.rl_customized_two)
    RelativeLayout rlCustomizedTwo;

    /**
     * Inflated once in initMenuView. The open popup's content goes into its inner container, and
     * the whole view is attached to mContentLayout whenever a menu is shown.
     */
    private View searchMenuView;
    private RelativeLayout searchMenuContainer;
    private SelectorPopup electiveMenu;
    private SelectorPopup completedMenu;
    /**
     * Optional observer; every call site checks it for null before use.
     */
    private FilterMenuListener menuListener;

    /**
     * Sent as decimal text: 1 for compulsory, 2 for optional, and -1 for no filter, which is sent
     * as an empty string.
     */
    private int courseTypeFilter = 1;
    /**
     * Like the course type, -1 here means no filter and is sent as an empty string.
     */
    private int completedFilter = 0;  //0-未完成，1-学完
    private List<String> electiveOptions;
    private List<String> completedOptions;
    /**
     * 1 for the elective menu, 2 for the completion menu, -1 before any menu has opened; hideMenu
     * does not reset it.
     */
    private int currentMenu = -1;
    /**
     * The only request code this fragment posts; onNetSuccess does not check it and treats every
     * reply as a course list.
     */
    private final int requestCode = 0x1001;
    private List<CourseBean> courseBeans = new ArrayList<>();
    private ModuleCourseExpandAdapter courseAdapter;
    /**
     * Shared with courseAdapter and indexed by the child click listener, so it is cleared and
     * refilled in place and never replaced.
     */
    private List<ModuleCourseBean> moduleCourses = new ArrayList<>();
    /**
     * Must be set before initViewData and loadData run, because both read its fields. It comes
     * from the constructor, from the "bean" argument, or from a sticky ClassDetailEvent.
     */
    private ClazzBean clazz;

    public ClassCourseExpandFragment() {

    }

    /**
     * When the framework recreates the fragment it uses the empty constructor, so onAttach also
     * reads the class from the arguments.
     */
    public ClassCourseExpandFragment(ClazzBean clazz) {
        this.clazz = clazz;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments, when present, override any class passed to the constructor.
        Bundle arguments = getArguments();
        if (arguments != null) {
            clazz = (ClazzBean) arguments.getSerializable("bean");
        }
    }

    /**
     * initMenusAndList must run first. The tab listener and the sticky event handler both reach
     * requestCourses, which uses courseAdapter through updateAdapterStatus.
     */
    @Override
    public void initViewData() {
        initMenusAndList();
        setupTabs();
        initMenuView();
        // Registering delivers any pending sticky ClassDetailEvent at once, so the adapter and
        // menus must already exist.
        EventBusHelper.register(this);
    }

    @Override
    public void loadData() {
        requestCourses();
    }

    /**
     * Turns each filter into request text: -1 becomes an empty string, and any other value becomes
     * its decimal form, so courseTypeFilter 2 is sent as "2".
     */
    void requestCourses() {
        // Runs before the values are read because it may reset both filters to -1.
        updateLayoutByType();
        //必修课
        String electiveValue = courseTypeFilter == -1 ? "" : courseTypeFilter + "";
        //学完状况
        String completedValue = completedFilter == -1 ? "" : completedFilter + "";

        HttpClient.getInstance().post(requestCode,
                RequestFactory.createClassCourseParams(
                        api.class_course_new,
                        clazz.id,
                        electiveValue,
                        completedValue
                ),
                this);
    }

    /**
     * 根据班级类型调整界面样式
     */
    void updateLayoutByType() {
        // System type 3 (2 when unset) hides both filter bars and clears both filters, whatever
        // the class type is. A filter set to -1 in this method stays -1 until a tab or menu
        // selection sets it again.
        if (preferences.get("key_system_type", 2) == 3) {
            rlTlTop.setVisibility(View.GONE);
            rlCustomizedTwo.setVisibility(View.GONE);
            courseTypeFilter = -1;
            completedFilter = -1;
        } else if (clazz.type == 2) {
            // Class type 2 shows the two popup-menu tabs and keeps both filters.
            rlTlTop.setVisibility(View.GONE);
            rlCustomizedTwo.setVisibility(View.VISIBLE);
        } else if (clazz.type == 1) {
            // Class type 1 shows the compulsory/optional TabLayout and drops the completion
            // filter.
            rlTlTop.setVisibility(View.VISIBLE);
            rlCustomizedTwo.setVisibility(View.GONE);
            completedFilter = -1;
        } else {
            // Any other class type shows neither bar and sends no filters.
            rlTlTop.setVisibility(View.GONE);
            rlCustomizedTwo.setVisibility(View.GONE);
            courseTypeFilter = -1;
            completedFilter = -1;
        }
        // Runs on every request because a ClassDetailEvent can swap the class and change its
        // register status.
        updateAdapterStatus();
    }

    /**
     * Tabs are added before the listener is attached, so adding them sends no request; only later
     * selections do.
     */
    void setupTabs() {
        tlTopIndicator.removeAllTabs();
        tlTopIndicator.addTab(tlTopIndicator.newTab().setText(R.string.compulsory_course));
        tlTopIndicator.addTab(tlTopIndicator.newTab().setText(R.string.optional_course));

        tlTopIndicator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //tabIndex: 0, 1
                //courseTypeFilter: 1, 2
                courseTypeFilter = tab.getPosition() + 1;

                moduleCourses.clear();
                requestCourses();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        ScreenUtil.setupIndicator(tlTopIndicator);
    }

    /**
     * Option order matters. An elective option's index plus one becomes courseTypeFilter, and a
     * completion option's index becomes completedFilter directly.
     */
    void initMenusAndList() {
        //必修选修
        electiveOptions = new ArrayList<>();
        electiveOptions.add(getString(R.string.compulsory_course));
        electiveOptions.add(getString(R.string.optional_course));

        //学习状态
        completedOptions = new ArrayList<>();
        completedOptions.add(getString(R.string.completed_no));
        completedOptions.add(getString(R.string.completed_yes));

        // Both menus start on option 0, which matches the initial courseTypeFilter 1 and
        // completedFilter 0.
        electiveMenu = new SelectorPopup(context);
        electiveMenu.setOptions(electiveOptions, 0);
        electiveMenu.setOnSelectListener(new SelectorPopup.SelectListener() {
            @Override
            public void onSelect(int optionIndex, String optionName) {
                // Index 0 gives 1 (compulsory) and index 1 gives 2 (optional), the same mapping as
                // the top tabs.
                courseTypeFilter = optionIndex + 1;
                if (menuListener != null)
                    menuListener.onFilterChanged(courseTypeFilter + "", "");
                hideMenu();
                tvA.setText(optionName);

                moduleCourses.clear();
                requestCourses();
            }
        });

        completedMenu = new SelectorPopup(context);
        completedMenu.setOptions(completedOptions, 0);
        completedMenu.setOnSelectListener(new SelectorPopup.SelectListener() {
            @Override
            public void onSelect(int optionIndex, String optionName) {
                completedFilter = optionIndex;
                // The listener gets the completion choice shifted by one (1 for not completed, 2
                // for completed), while the request uses 0 and 1.
                if (menuListener != null)
                    menuListener.onFilterChanged(completedFilter + 1 + "", "");
                hideMenu();
                tvB.setText(optionName);

                moduleCourses.clear();
                requestCourses();
            }
        });


        Y_DividerItemDecoration dividerItemDecoration = new Y_DividerItemDecoration(context) {
            @Override
            public Y_Divider getDivider(int itemPosition) {
                Y_DividerBuilder builder = new Y_DividerBuilder();
                if (itemPosition > 0) {
                    builder.setTopSideLine(true, getResources().getColor(R.color.colorBg), 5.0F, 0.0F, 0.0F);
                }
                return builder.create();
            }
        };
        expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                // Returning false lets the list expand or collapse the group itself.
                return false;
            }
        });
        expandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupIndex, int childIndex, long id) {
                // A course opens only when is_course_learnable is 1; otherwise the class's own
                // message is shown. The group and child indices go straight into moduleCourses, so
                // that list must match what the adapter shows.
                if (clazz.is_course_learnable == 1) {
                    CourseDetailActivity.launchById(context, moduleCourses.get(groupIndex).course.get(childIndex).course_id);
                } else {
                    ToastUtil.show(clazz.learnable_message);
                }
                // Returning true marks the click as handled.
                return true;
            }
        });

        expandList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {

            }
        });

        expandList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

                //展开一组，关闭其他组
                int count = expandList.getExpandableListAdapter().getGroupCount();
                // Walks every group in the adapter, so only the one just expanded stays open;
                // collapsing a group that is already collapsed does nothing.
                for (int i = 0; i < count; i++) {
                    if (groupPosition != i) {
                        expandList.collapseGroup(i);
                    }
                }
            }
        });

        // The adapter gets the shared moduleCourses list and the class's register status. It is
        // built here, before any request, because updateAdapterStatus and onNetSuccess both use
        // it.
        courseAdapter = new ModuleCourseExpandAdapter(context, moduleCourses, clazz.register_status);
        expandList.setAdapter(courseAdapter);
    }

    /**
     * 折叠所有分组
     */
    public void collapseAllGroups() {
        // Uses the size of moduleCourses as the group count, which matches the adapter after
        // setGroups.
        int size = moduleCourses.size();
        for (int i = 0; i < size; i++) {
            expandList.collapseGroup(i);
        }
    }

    /**
     * The inflated menu view is kept and reattached each time a menu is shown; only the content of
     * its inner container changes.
     */
    void initMenuView() {
        searchMenuView = View.inflate(context, R.layout.layout_search_menu_content, null);
        searchMenuContainer = searchMenuView.findViewById(R.id.rl_main);

//使用页面点击蒙版消失
        mContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideMenu();
            }
        });
    }

    private void showElectiveMenu() {
        // Clearing first keeps just one popup's content in the container. A view that still has a
        // parent cannot be added again, so showing the same menu twice would otherwise fail.
        searchMenuContainer.removeAllViews();
        searchMenuContainer.addView(electiveMenu.getContentView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        showMenu(1);
    }

    private void showCompletedMenu() {
        searchMenuContainer.removeAllViews();
        searchMenuContainer.addView(completedMenu.getContentView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        showMenu(2);
    }

    /**
     * Shows the overlay, dims the previously highlighted tab, reattaches the menu view, and
     * highlights the chosen tab (1 for elective, 2 for completion), then records that tab.
     */
    private void showMenu(int menu) {
        mContentLayout.setVisibility(View.VISIBLE);

        if (currentMenu != -1)
            dimTab(currentMenu);

        attachMenuView();
        highlightTab(menu);
        currentMenu = menu;
    }

    /**
     * Detaching the menu view here lets attachMenuView add it again later without a second parent.
     */
    private void hideMenu() {
        mContentLayout.setVisibility(View.GONE);
        mContentLayout.removeAllViews();
        dimAllTabs();
    }

    /**
     * Reports the tapped tab view to the listener, if there is one, before showing the matching
     * menu.
     */
    @OnClick({R.id.rl_tabA, R.id.rl_tabB})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_tabA:
                if (menuListener != null) {
                    menuListener.onMenuShown(mElectiveView);
                }
                showElectiveMenu();
                break;
            case R.id.rl_tabB:
                if (menuListener != null) {
                    menuListener.onMenuShown(mCompletedView);
                }
                showCompletedMenu();
                break;
        }
    }

    /**
     * Puts the drawable to the right of the text at its minimum size; setCompoundDrawables draws
     * nothing unless bounds are set. The text color changes only when the drawable resolves.
     */
    public void applyTabStyle(TextView textView, int imageRes, int colorRes) {

        textView.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(imageRes);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
            textView.setTextColor(getResources().getColor(colorRes));
        }
    }

    /**
     * 1 dims tvA and 2 dims tvB; any other value does nothing.
     */
    void dimTab(int tabIndex) {
        if (tabIndex == 1) {
            applyTabStyle(tvA, R.mipmap.iv_point_bottom, R.color.colorGrey);
        } else if (tabIndex == 2) {
            applyTabStyle(tvB, R.mipmap.iv_point_bottom, R.color.colorGrey);
        }
    }

    void highlightTab(int tabIndex) {
        if (tabIndex == 1) {
            applyTabStyle(tvA, R.mipmap.iv_point_top,
                    R.color.colorMainTone);

        } else if (tabIndex == 2) {
            applyTabStyle(tvB, R.mipmap.iv_point_top,
                    R.color.colorMainTone);
        }
    }

    /**
     * Used when the overlay closes, so neither tab stays highlighted whatever currentMenu holds.
     */
    void dimAllTabs() {

        applyTabStyle(tvA, R.mipmap.iv_point_bottom, R.color.colorGrey);
        applyTabStyle(tvB, R.mipmap.iv_point_bottom, R.color.colorGrey);
    }

    /**
     * Clears the overlay first so the menu view is attached only once.
     */
    private void attachMenuView() {
        mContentLayout.removeAllViews();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContentLayout.addView(searchMenuView, params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_class_course_expand;
    }

    /**
     * Sticky, so a ClassDetailEvent posted before registration arrives as soon as initViewData
     * registers. Each event replaces the class and reloads its courses.
     */
    @Subscribe(sticky = true)
    public void onEvsClassDetailData(EventMessages.ClassDetailEvent event) {
        clazz = event.clazz;
        requestCourses();
    }

    @Override
    public void onNetSuccess(NetResult.SuccessResult successResult) {
        super.onNetSuccess(successResult);
        hideLoading();

        // Parses the reply into module groups and caches every course through CourseDataHelper
        // before the adapter gets the groups.
        JsonCourseBean data = JsonUtil.getGson().fromJson(successResult.data, JsonCourseBean.class);
        moduleCourses.clear();
        // Refilled in place so the adapter and the click listener keep seeing the same list
        // object.
        moduleCourses.addAll(data.class_unit_course);
        for (ModuleCourseBean classUnitCourse : moduleCourses) {
            for (CourseBean courseBean : classUnitCourse.course) {
                CourseDataHelper.cacheCourse(courseBean);
            }
        }

        courseAdapter.setGroups(moduleCourses);
        //展开第一个分组
        if(moduleCourses.size() > 0){
            // Expanding group 0 also fires the expand listener, which collapses any other group
            // left open.
            expandList.expandGroup(0);
        }
        updateAdapterStatus();
        // Only the empty case changes the page state here.
        if (moduleCourses.size() == 0) {
            showEmpty();
        }
    }

    void updateAdapterStatus() {
        courseAdapter.setDisplayMode(this.clazz.register_status);
    }

    @Override
    public void onNetError(NetResult.ErrorResult errorResult) {
        super.onNetError(errorResult);
        // The raw error body goes to handleError.
        handleError(errorResult.data);
    }

    /**
     * For each course in the list, copies study duration and completion from the first sync entry
     * with the same course_id; courses with no matching entry keep their values. The loops cost
     * the number of courses times the number of sync entries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvsCourseListUpdate(EventMessages.CourseSyncEvent event) {
        List<JsonCourseSyncBean.Data> courseSyncDataList = event.syncBean.course;
        for (ModuleCourseBean classUnitCourse : moduleCourses) {
            for (CourseBean currentCourse : classUnitCourse.course) {
                int currentId = currentCourse.course_id;
                for (JsonCourseSyncBean.Data courseSyncData : courseSyncDataList) {
                    if (currentId == courseSyncData.course_id) {
                        currentCourse.study_duration = courseSyncData.study_duration;
                        currentCourse.is_completed = courseSyncData.is_completed;
                        break;
                    }
                }
            }
        }

        //刷新列表
        if (courseAdapter != null)
            courseAdapter.setGroups(moduleCourses);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvsCourseExpand(EventMessages.CourseExpandEvent event) {
        // Any CourseExpandEvent collapses every group, including the one onNetSuccess opened.
        collapseAllGroups();
    }

    /**
     * Callbacks for a host. onMenuShown receives the tapped filter tab view, and onFilterChanged
     * receives the new filter value as text, with an empty second argument.
     */
    public interface FilterMenuListener {
        void onMenuShown(View menuTabView);

        void onFilterChanged(String typeFilter, String departmentFilter);
    }
}
