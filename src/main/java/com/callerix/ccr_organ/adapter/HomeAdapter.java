/*
 * Binds a multi-type home feed: the constructor ties each Multipleitem type to a row layout, and
 * convert switches on the item type, casts item.object to that type's bean and fills the row,
 * mostly by building a nested RecyclerView adapter, a TabLayout, a Banner or a TextBannerView. Row
 * clicks start activities through the stored Context, often via the openWebPage,
 * openWebPageWithType, openSubjectPage and openCategoryCourses helpers. Fields keep state across
 * binds: subject and topic lists refilled in place with their adapters, and two maps holding each
 * course category row's selected tab and each TabLayout's bean. Many branches vary by AppFlavor
 * and the key_system_type preference.
 */
package com.callerix.ccr_organ.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.ClazzBean;
import com.callerix.ccr_organ.bean.JHomeBean;
import com.callerix.ccr_organ.bean.LecturerBean;
import com.callerix.ccr_organ.bean.Multipleitem;
import com.callerix.ccr_organ.bean.MySection;
import com.callerix.ccr_organ.bean.NewsInfoBean;
import com.callerix.ccr_organ.ui.BaseWebActivity;
import com.callerix.ccr_organ.ui.ClassDetailActivity;
import com.callerix.ccr_organ.ui.CourseDetailActivity;
import com.callerix.ccr_organ.ui.CourseListActivity;
import com.callerix.ccr_organ.ui.HomeClassActivity;
import com.callerix.ccr_organ.ui.HomeSubjectActivity;
import com.callerix.ccr_organ.ui.LecturerDetailActivity;
import com.callerix.ccr_organ.ui.LecturerListActivity;
import com.callerix.ccr_organ.ui.NewsInfoActivity;
import com.callerix.ccr_organ.ui.WeekCourseActivity;
import com.callerix.ccr_organ.util.ApiConfig;
import com.callerix.ccr_organ.util.AppFlavor;
import com.callerix.ccr_organ.util.ImageUtil;
import com.callerix.ccr_organ.util.PreferenceHelper;
import com.callerix.ccr_organ.util.ScreenUtil;
import com.callerix.ccr_organ.util.ToastUtil;
import com.callerix.ccr_organ.util.event.EventBusHelper;
import com.callerix.ccr_organ.util.event.EventMessages;
import com.callerix.ccr_organ.view.corner.ImagePosition;
import com.superluo.textbannerlibrary.ITextBannerItemClickListener;
import com.superluo.textbannerlibrary.TextBannerView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each case of convert casts item.object to a different bean type, so whoever builds the data must
 * pair every item type with the object type its case expects; a mismatch throws ClassCastException
 * during binding.
 */
public class HomeAdapter extends BaseMultiItemQuickAdapter<Multipleitem, BaseViewHolder> {


    /**
     * Backing list of the TYPE_KEY_SUBJECT row's subjectAdapter. It is emptied and refilled in
     * place on each bind of that row and on each tab change, so the adapter keeps the same list
     * object while its contents follow the selected tab.
     */
    public List<JHomeBean.SubjectBean> subjectList = new ArrayList<>();
    /**
     * Same role as subjectList, but for the TYPE_subject_recommend row and topicAdapter.
     */
    public List<JHomeBean.SubjectBean> topicSubjectList = new ArrayList<>();
    /**
     * Written only in the TYPE_KEY_SUBJECT case, a few lines after that case adds its tab
     * listener; the listener reads the field only on a later tab change, by which time the
     * assignment has run.
     */
    BaseQuickAdapter<JHomeBean.SubjectBean, BaseViewHolder> subjectAdapter;
    /**
     * Counterpart of subjectAdapter for the TYPE_subject_recommend case, written after its tab
     * listener is added and read by that listener on tab changes.
     */
    BaseQuickAdapter<JHomeBean.SubjectBean, BaseViewHolder> topicAdapter;
    /**
     * Replaced by a new adapter on every TYPE_SUBJECT_COACHINFOLIST bind; in this class it is used
     * only within that case.
     */
    BaseQuickAdapter<JHomeBean.InfoListBean, BaseViewHolder> infoAdapter;
    /**
     * Section list of the latest RECOMMEND_LECTURER bind: category headers, each followed by its
     * lecturers. A new list is built on each bind, and the lecturer adapter's click listeners look
     * up positions in this field when clicked.
     */
    List<MySection> categoryMoreSections;
    public List<JHomeBean.CourseBean> courseList = new ArrayList<>();
    /**
     * Holds the tab last selected in each course category row, keyed by its
     * RecommendCourseListBean. onTabSelected writes it and the next bind of the same bean reads
     * it, falling back to tab 0 when there is no entry, so a row scrolled away and back returns on
     * the same tab.
     */
    private Map<JHomeBean.RecommendCourseListBean, Integer> courseTabPositions = new HashMap<>();
    /**
     * Maps a category row's TabLayout view to the bean it currently shows. A recycled view's entry
     * is overwritten on rebind, so its tab listener reads the current bean's categories.
     */
    private Map<TabLayout, JHomeBean.RecommendCourseListBean> courseTabLists = new HashMap<>();
    /**
     * Used for every layout manager and most activity launches here; some item click handlers use
     * the base adapter's mContext or the clicked view's context instead.
     */
    private Context context;

    /**
     * Registers a layout per item type. Many types share item_recommend or item_recommend_category
     * and differ only in which views convert shows, hides or fills.
     */
    public HomeAdapter(Context context, @Nullable List<Multipleitem> data, @Nullable JHomeBean jMainBean) {
        super(data);
        this.context = context;
        addItemType(Multipleitem.TYPE_banner, R.layout.layout_main_head);
        addItemType(Multipleitem.TYPE_WEEK_COURSE, R.layout.item_recommend);
        addItemType(Multipleitem.TYPE_EXCLUSIVE_COURSE, R.layout.item_recommend);
        addItemType(Multipleitem.TYPE_CLASS, R.layout.item_recommend);
        addItemType(Multipleitem.TYPE_CLASS_training, R.layout.item_recommend);
        // Both tabbed course category types use item_recommend_category, which holds the
        // tab_layout, recyclerView, tv_more and iv_more views their case binds.
        addItemType(Multipleitem.TYPE_RECOMMEND_SMALL, R.layout.item_recommend_category);
        addItemType(Multipleitem.TYPE_NATION_COURSE, R.layout.item_recommend_category);
        addItemType(Multipleitem.TYPE_RECOMMEND_COURSE, R.layout.item_recommend);
        addItemType(Multipleitem.TYPE_RECOMMEND_COURSE_law, R.layout.item_recommend);
        addItemType(Multipleitem.TYPE_RECOMMEND_COURSE_like, R.layout.item_recommend);
        addItemType(Multipleitem.TYPE_RECOMMEND_COURSE_jg, R.layout.item_recommend);
        // TYPE_KEY_SUBJECT and TYPE_subject_recommend share this layout, whose tab_layout both
        // cases fill with subject tabs.
        addItemType(Multipleitem.TYPE_KEY_SUBJECT, R.layout.item_recommend_all_subject);
        addItemType(Multipleitem.TYPE_RECOMMEND_TOPICS, R.layout.layout_recommend_subject);
        addItemType(Multipleitem.RECOMMEND_LECTURER, R.layout.item_recommend_lecturer);
        addItemType(Multipleitem.TYPE_FOOTVIEW, R.layout.layout_main_footer);
        addItemType(Multipleitem.TYPE_TRAININGBASE, R.layout.item_recommend);
        addItemType(Multipleitem.TYPE_TRAININGSTYLE, R.layout.item_recommend);
        addItemType(Multipleitem.TYPE_SOURCELINK, R.layout.item_recommend);
        addItemType(Multipleitem.TYPE_OPEN_COURSE, R.layout.item_recommend);
        addItemType(Multipleitem.TYPE_NATION, R.layout.item_recommend);
        addItemType(Multipleitem.TYPE_NEWS, R.layout.item_recommend_news);
        addItemType(Multipleitem.TYPE_COMMITTEE, R.layout.item_recommend);
        addItemType(Multipleitem.TYPE_SUBJECT_STUDY, R.layout.item_recommend);
        addItemType(Multipleitem.TYPE_SUBJECT_COACHINFOLIST, R.layout.item_recommend);
        addItemType(Multipleitem.TYPE_subject_recommend_title, R.layout.item_recommend);
        addItemType(Multipleitem.TYPE_subject_recommend, R.layout.item_recommend_all_subject);
        addItemType(Multipleitem.TYPE_info_image_list, R.layout.item_recommend_info_img);
    }

    /**
     * Runs for each row the outer list binds, including when a recycled view is bound to another
     * item of the same type. Most cases rebuild their nested adapter and click listeners from
     * item.object on every call, so little of a view's previous item survives apart from the tabs
     * and shared fields noted below.
     */
    @Override
    protected void convert(BaseViewHolder helper, Multipleitem item) {
        // Item types without a case here bind nothing; their registered layout is shown as
        // inflated.
        switch (item.getItemType()) {
            case Multipleitem.TYPE_FOOTVIEW:
                // The footer only registers ll_more as a child click view, so its click goes to
                // the OnItemChildClickListener set on this adapter, with the footer's position.
                helper.addOnClickListener(R.id.ll_more);
                break;
            case Multipleitem.TYPE_banner:
                // Image URLs for the banner, one per RecommendBigBean in list order, so a banner
                // position is also an index into item.object.
                List<String> banner = new ArrayList<>();

                Banner bannerNew = helper.getView(R.id.banner);
                bannerNew.setImageLoader(new ImageUtil.BannerImageLoader()).setBannerStyle(1);
                banner.clear();
                int height;
                // Row height keeps a fixed width-to-height ratio. With a 1080-pixel-wide screen,
                // the ccr_organ_pad_no_upload flavor with key_system_type 3 gets 214 * 1080 / 1000
                // = 231 pixels, and every other combination gets 337 * 1080 / 880 = 413, integer
                // division dropping the fraction.
                if (AppFlavor.getFlavor().equals("ccr_organ_pad_no_upload") && PreferenceHelper.getInstance().get("key_system_type", 2) == 3) {
                    height = (214 * ScreenUtil.getScreenWidth()) / 1000;
                } else {
                    height = (337 * ScreenUtil.getScreenWidth()) / 880;
                }
                // Replaces the row's layout params so the banner spans the screen width at the
                // computed height.
                helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.getScreenWidth(), height));
                // A null or empty list leaves banner empty, so setImages below receives no images.
                if (item.object != null && ((List<?>) item.object).size() > 0) {
                    for (JHomeBean.RecommendBigBean recommend : (List<JHomeBean.RecommendBigBean>) item.object) {
                        // Uses the same test as the height, so the pad image set goes with the pad
                        // aspect ratio.
                        if (AppFlavor.getFlavor().equals("ccr_organ_pad_no_upload") && PreferenceHelper.getInstance().get("key_system_type", 2) == 3) {
                            banner.add(recommend.logo_pad);
                        } else {
                            banner.add(recommend.logo);
                        }
                    }
                }

                // position is the clicked image's index, which matches item.object because exactly
                // one URL was added per bean in the same order.
                bannerNew.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        JHomeBean.RecommendBigBean recommendBigBean = ((List<JHomeBean.RecommendBigBean>) item.object).get(position);
                        // Types 0 and 4 open the class detail page, 1 a course by its numeric id,
                        // 2 a course list with request 8, 3 a web page with type -1, and 5 a
                        // subject page; any other type does nothing.
                        switch (recommendBigBean.type) {
                            case 0://直播
                            case 4:
                                // For type 4 the class is named after category_name; type 0 then
                                // renames it from title, adds the live_url and sets class_type 4.
                                ClazzBean clazzBean = new ClazzBean();
                                clazzBean.id = recommendBigBean.param;
                                clazzBean.class_name = recommendBigBean.category_name;
                                if (recommendBigBean.type == 0) {//只有跳转班课类型是直播时才有链接地址
                                    clazzBean.live_url = recommendBigBean.live_url;
                                    clazzBean.class_name = recommendBigBean.title;
                                    clazzBean.class_type = 4;
                                }
                                ClassDetailActivity.launch(context, clazzBean);
                                break;
                            case 1://课程
                                // param must be a decimal integer string here, since
                                // Integer.parseInt throws NumberFormatException otherwise.
                                CourseDetailActivity.launchById(context, Integer.parseInt(recommendBigBean.param));
                                break;
                            case 2://课程分类
                                // Here param is passed on as the string it is, without parsing.
                                CourseListActivity.start(context, recommendBigBean.category_name, 8, recommendBigBean.param);
                                break;
                            case 3://跳转网页
                                openWebPageWithType(MyApplication.getResString(R.string.tv_html), recommendBigBean.url, -1);
                                break;
                            case 5://学科
                                // A null or empty category_name falls back to the title_subject
                                // string; the subject page gets categoryType 0.
                                openSubjectPage(recommendBigBean.param, recommendBigBean.category_name == null || recommendBigBean.category_name.isEmpty() ? MyApplication.getResString(R.string.title_subject) : recommendBigBean.category_name, 0);
                                break;
                        }

                    }
                });
                // start runs after the loader, style and click listener are configured, and the
                // banner is rebuilt from the new list on each bind.
                bannerNew.setImages(banner)
                        .start();
                break;
            case Multipleitem.TYPE_CLASS:
            case Multipleitem.TYPE_CLASS_training:
                // Outside the ccr_organ_bj flavor the row swaps to its second header: rl_top_view
                // is hidden and rl_top_view1 shown, tv_more1 is shown when key_system_type reads 3
                // and tv_iv_more otherwise, and tv_main_course_title1 takes its color and weight
                // from the same test. In ccr_organ_bj these views keep their layout defaults.
                // Several later cases repeat this block.
                if (!AppFlavor.getFlavor().equals("ccr_organ_bj")) {
                    helper.setVisible(R.id.rl_top_view, false);
                    helper.setVisible(R.id.rl_top_view1, true);
                    // key_system_type is read with default 2, so a missing preference counts as
                    // not 3.
                    helper.setVisible(R.id.tv_more1, PreferenceHelper.getInstance().get("key_system_type", 2) == 3);
                    helper.setVisible(R.id.tv_iv_more, PreferenceHelper.getInstance().get("key_system_type", 2) == 3 ? false : true);
                    //设置颜色
                    helper.setTextColor(R.id.tv_main_course_title1, MyApplication.getResColor(PreferenceHelper.getInstance().get("key_system_type", 2) != 3 ? R.color.colorMainTone : R.color.colorDarkGrey));
                    ((TextView) helper.getView(R.id.tv_main_course_title1)).setTypeface(PreferenceHelper.getInstance().get("key_system_type", 2) != 3 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                }
                // Both title views get the name, so whichever header is visible shows it.
                helper.setText(R.id.tv_main_course_title, ((JHomeBean.ClassListBean) item.object).class_name);
                helper.setText(R.id.tv_main_course_title1, ((JHomeBean.ClassListBean) item.object).class_name);
                helper.setVisible(R.id.ll_refresh, false);
                RecyclerView classRecyclerView = helper.getView(R.id.recyclerView);
                classRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                // The nested list is made non-focusable so it does not take focus from the outer
                // list.
                classRecyclerView.setFocusable(false);
                classRecyclerView.setFocusableInTouchMode(false);
                List<ClazzBean> classes = ((JHomeBean.ClassListBean) item.object).classX;
                // The row shows the ClassListBean's classX list in a vertical list.
                ClassListAdapter classListAdapter = new ClassListAdapter(R.layout.item_recommend_class, classes);
                classRecyclerView.setAdapter(classListAdapter);
                if (AppFlavor.getFlavor().equals("ccr_xczx")) {
                    classListAdapter.setTextVisible(false);
                }
                // setClassType gets the outer item type, which differs between TYPE_CLASS and
                // TYPE_CLASS_training rows; in ccr_organ_bj it is not called.
                if (!AppFlavor.getFlavor().equals("ccr_organ_bj")) {
                    classListAdapter.setClassType(item.getItemType());
                }
                // All three more views open HomeClassActivity with class_title set to the class
                // name; only tv_iv_more also adds a type extra of 3, and only for
                // TYPE_CLASS_training rows.
                helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, HomeClassActivity.class);
                        intent.putExtra("class_title", ((JHomeBean.ClassListBean) item.object).class_name);
                        context.startActivity(intent);
                    }
                });
                helper.getView(R.id.tv_more1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, HomeClassActivity.class);
                        intent.putExtra("class_title", ((JHomeBean.ClassListBean) item.object).class_name);
                        context.startActivity(intent);
                    }
                });
                helper.getView(R.id.tv_iv_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, HomeClassActivity.class);
                        intent.putExtra("class_title", ((JHomeBean.ClassListBean) item.object).class_name);
                        if (item.getItemType() == Multipleitem.TYPE_CLASS_training) {
                            intent.putExtra("type", 3);
                        }
                        context.startActivity(intent);
                    }
                });
                break;
            case Multipleitem.TYPE_RECOMMEND_SMALL:
            case Multipleitem.TYPE_NATION_COURSE:
                //课程分类
                if (!AppFlavor.getFlavor().equals("ccr_organ_bj")) {
                    // Outside ccr_organ_bj, tv_more is shown when key_system_type reads 3 and
                    // iv_more otherwise; both get the same kind of click listener at the end of
                    // this case.
                    helper.setVisible(R.id.tv_more, PreferenceHelper.getInstance().get("key_system_type", 2) == 3);
                    helper.setVisible(R.id.iv_more, PreferenceHelper.getInstance().get("key_system_type", 2) == 3 ? false : true);
                }
                // item.object here is a RecommendCourseListBean whose recommend_category list
                // gives one tab per category.
                JHomeBean.RecommendCourseListBean jCourseCategoryList = (JHomeBean.RecommendCourseListBean) item.object;
                TabLayout categoryTabLayout = helper.getView(R.id.tab_layout);
                RecyclerView categoryRecycleView = helper.getView(R.id.recyclerView);
                final List<JHomeBean.RecommendCategoryBean> categories = jCourseCategoryList.recommend_category;
                // Restores the row's last tab, or 0 on first bind. Example: picking the third tab
                // stores 2 in onTabSelected, and a later bind of the same bean selects tab 2
                // again. The position must exist among the rebuilt tabs, since getTabAt returns
                // null for an index past the last tab.
                int tabPosition = courseTabPositions.get(jCourseCategoryList) != null ? courseTabPositions.get(jCourseCategoryList) : 0;
                // Records which bean this TabLayout now shows, overwriting the entry from any
                // earlier bind of the same view.
                courseTabLists.put(categoryTabLayout, jCourseCategoryList);
                // Drops the tab listener of an earlier bind of this row view, so only the one
                // added below hears the tabs.
                categoryTabLayout.clearOnTabSelectedListeners();
                // Tabs are rebuilt from scratch on each bind, each tagged with its category index;
                // the listener reads that tag to find the category.
                categoryTabLayout.removeAllTabs();
                for (int i = 0; i < categories.size(); i++) {
                    categoryTabLayout.addTab(categoryTabLayout.newTab().setText(categories.get(i).category).setTag(i));
                }

                // This selection runs after the old listeners were cleared and before the new one
                // is added, so no onTabSelected fires; the first course list is loaded directly
                // below instead.
                categoryTabLayout.getTabAt(tabPosition).select();
                // getSelectedTabPosition now equals tabPosition, so courses belong to the restored
                // category.
                List<JHomeBean.CourseBean> courses = categories.get(categoryTabLayout.getSelectedTabPosition()).course;
                // courseList is this row's own backing list, handed to the new CourseAdapter, so
                // another category row does not share it. An empty course list leaves it empty.
                final List<JHomeBean.CourseBean> courseList = new ArrayList<>();
                courseList.addAll(courses.size() <= 0 ? new ArrayList<JHomeBean.CourseBean>() : courses);
                CourseAdapter courseAdapter = new CourseAdapter(courseList);
                // Grid columns: 4 for the ccr_organ_pad_no_upload flavor with key_system_type 3,
                // otherwise 2. The same test picks the column count of the other course grids
                // below.
                categoryRecycleView.setLayoutManager(new GridLayoutManager(context, AppFlavor.getFlavor().equals("ccr_organ_pad_no_upload") && PreferenceHelper.getInstance().get("key_system_type", 2) == 3 ? 4 : 2));
                categoryRecycleView.setAdapter(courseAdapter);
                // The adapter reads categoryType when its rows bind on a later layout pass, so
                // setting it after setAdapter still applies to the first rows shown.
                courseAdapter.setCategoryType(categories.get(categoryTabLayout.getSelectedTabPosition()).category_type);

                categoryTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Refills the same list object the CourseAdapter was built with, then
                        // hands it back through setNewData so the grid redraws with the chosen
                        // category.
                        courseList.clear();
                        // The bean comes from courseTabLists for this TabLayout and the category
                        // from the tab's index tag; the category type is set alongside, so the
                        // redrawn rows bind with the new type.
                        List<JHomeBean.CourseBean> courses = courseTabLists.get(categoryTabLayout).recommend_category.get((Integer) tab.getTag()).course;
                        courseList.addAll(courses.size() <= 0 ? new ArrayList<JHomeBean.CourseBean>() : courses);
                        courseAdapter.setNewData(courseList);
                        courseAdapter.setCategoryType(courseTabLists.get(categoryTabLayout).recommend_category.get((Integer) tab.getTag()).category_type);
                        // Saves the choice keyed by this bind's bean, for the restore step at the
                        // top of this case.
                        courseTabPositions.put(jCourseCategoryList, (Integer) tab.getTag());
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
                courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The clicked course is read from item.object via the selected tab, not
                        // from the adapter; the two agree because courseList copies that
                        // category's course list in order.
                        CourseDetailActivity.launchById(view.getContext(), ((JHomeBean.RecommendCourseListBean) item.object).recommend_category.get(categoryTabLayout.getSelectedTabPosition()).course.get(position).id);
                    }
                });
                // Both more views read the selected tab when clicked, not when bound, so they open
                // the category the user is looking at.
                helper.getView(R.id.tv_more).setOnClickListener(new CategoryMoreClickListener(categories, categoryTabLayout));
                helper.getView(R.id.iv_more).setOnClickListener(new CategoryMoreClickListener(categories, categoryTabLayout));
                break;
            case Multipleitem.TYPE_RECOMMEND_COURSE:
            case Multipleitem.TYPE_COMMITTEE:
            case Multipleitem.TYPE_RECOMMEND_COURSE_law:
            case Multipleitem.TYPE_RECOMMEND_COURSE_like:
            case Multipleitem.TYPE_RECOMMEND_COURSE_jg:
                if (!AppFlavor.getFlavor().equals("ccr_organ_bj")) {
                    helper.setVisible(R.id.rl_top_view, false);
                    helper.setVisible(R.id.rl_top_view1, true);
                    helper.setVisible(R.id.tv_more1, PreferenceHelper.getInstance().get("key_system_type", 2) == 3);
                    helper.setVisible(R.id.tv_iv_more, PreferenceHelper.getInstance().get("key_system_type", 2) != 3);

                    //设置颜色
                    helper.setTextColor(R.id.tv_main_course_title1, MyApplication.getResColor(PreferenceHelper.getInstance().get("key_system_type", 2) != 3 ? R.color.colorMainTone : R.color.colorDarkGrey));
                    ((TextView) helper.getView(R.id.tv_main_course_title1)).setTypeface(PreferenceHelper.getInstance().get("key_system_type", 2) != 3 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                }
                // In these five types item.object is a single RecommendCategoryBean whose course
                // list fills the grid.
                final JHomeBean.RecommendCategoryBean recommendCategoryBean = (JHomeBean.RecommendCategoryBean) item.object;
                helper.setText(R.id.tv_main_course_title, recommendCategoryBean.category);
                helper.setText(R.id.tv_main_course_title1, recommendCategoryBean.category);
                // The refresh control shows only for category_type 0; its click is registered
                // below as a child click of this outer adapter.
                helper.setVisible(R.id.ll_refresh, recommendCategoryBean.category_type == 0);
                // The bean's course list is passed straight to the adapter; each cell gets name,
                // lecturer, online_date and a cover image, with the completed count hidden.
                BaseQuickAdapter<JHomeBean.CourseBean, BaseViewHolder> adapter = new BaseQuickAdapter<JHomeBean.CourseBean, BaseViewHolder>(R.layout.item_home_course, recommendCategoryBean.course) {
                    @Override
                    protected void convert(BaseViewHolder helper, JHomeBean.CourseBean courseBean) {
                        bindCourse(helper, courseBean);
                    }


                    protected void bindCourse(BaseViewHolder helper, JHomeBean.CourseBean courseBean) {
                        helper.setText(R.id.tv_course_name, courseBean.course_name);
                        helper.setText(R.id.tv_lecturer, courseBean.lecturer);
                        helper.setVisible(R.id.tv_completed_count, false);
                        helper.setText(R.id.tv_course_right, courseBean.online_date);
                        ImageUtil.ImageLoader.load(courseBean.cover_image, (ImageView) helper.getView(R.id.iv_course), R.mipmap.default_course, R.mipmap.default_course, 5, ImagePosition.ALL);
                    }
                };
                RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                recyclerView.setLayoutManager(new GridLayoutManager(context, AppFlavor.getFlavor().equals("ccr_organ_pad_no_upload") && PreferenceHelper.getInstance().get("key_system_type", 2) == 3 ? 4 : 2));
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Uses adapter.getItem, so the id comes from the list the grid displays.
                        CourseDetailActivity.launchById(view.getContext(), ((JHomeBean.CourseBean) adapter.getItem(position)).id);
                    }
                });
                // Sends ll_refresh clicks to this outer adapter's OnItemChildClickListener with
                // the row position, leaving the refresh itself to that listener.
                helper.addOnClickListener(R.id.ll_refresh);
                helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // All three more views open the course list the same way. The request is 0
                        // when category_type is 0 and -3 for any other type: category_type 5, for
                        // instance, starts the list with request -3 and categoryType 5.
                        int request = recommendCategoryBean.category_type == 0 ? 0 : -3;
                        CourseListActivity.start(context, recommendCategoryBean.category, request, recommendCategoryBean.category_type, null);
                    }
                });
                helper.getView(R.id.tv_more1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int request = recommendCategoryBean.category_type == 0 ? 0 : -3;
                        CourseListActivity.start(context, recommendCategoryBean.category, request, recommendCategoryBean.category_type, null);
                    }
                });
                helper.getView(R.id.tv_iv_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int request = recommendCategoryBean.category_type == 0 ? 0 : -3;
                        CourseListActivity.start(context, recommendCategoryBean.category, request, recommendCategoryBean.category_type, null);
                    }
                });
                break;
            case Multipleitem.TYPE_OPEN_COURSE:
            case Multipleitem.TYPE_NATION:
            case Multipleitem.TYPE_subject_recommend_title:
                // These types only show a title: outside ccr_organ_bj the second header is used
                // with tv_iv_more hidden, and below, the more link, refresh control and nested
                // list are hidden too.
                if (!AppFlavor.getFlavor().equals("ccr_organ_bj")) {
                    helper.setVisible(R.id.rl_top_view, false);
                    helper.setVisible(R.id.tv_iv_more, false);
                    helper.setVisible(R.id.rl_top_view1, true);
                    //设置颜色
                    helper.setTextColor(R.id.tv_main_course_title1, MyApplication.getResColor(PreferenceHelper.getInstance().get("key_system_type", 2) != 3 ? R.color.colorMainTone : R.color.colorDarkGrey));
                    ((TextView) helper.getView(R.id.tv_main_course_title1)).setTypeface(PreferenceHelper.getInstance().get("key_system_type", 2) != 3 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                }
                final JHomeBean.RecommendCategoryBean category = (JHomeBean.RecommendCategoryBean) item.object;
                helper.setText(R.id.tv_main_course_title, category.category);
                helper.setText(R.id.tv_main_course_title1, category.category);
                helper.setVisible(R.id.tv_more, false);
                helper.setVisible(R.id.ll_refresh, false);
                // Hiding these touches only rows of this item type, because the multi-item base
                // adapter uses the item type as the view type, so a holder is not reused for
                // another type that shares item_recommend.
                helper.setVisible(R.id.recyclerView, false);
                RelativeLayout relativeLayout = helper.getView(R.id.rl_main);
                // The left padding comes from ScreenUtil.dp2px; top, right and bottom are set to
                // 0, replacing any padding from the layout.
                relativeLayout.setPadding(ScreenUtil.dp2px(8.0F), 0, 0, 0);
                break;
            case Multipleitem.TYPE_EXCLUSIVE_COURSE:
                //独家课程
                JHomeBean.ExclusiveCourse exclusiveCourse = (JHomeBean.ExclusiveCourse) item.object;
                helper.setText(R.id.tv_main_course_title, exclusiveCourse.category);
                helper.setVisible(R.id.ll_refresh, false);
                RecyclerView exclusiveRecyclerView = helper.getView(R.id.recyclerView);
                exclusiveRecyclerView.setLayoutManager(new GridLayoutManager(context, AppFlavor.getFlavor().equals("ccr_organ_pad_no_upload") && PreferenceHelper.getInstance().get("key_system_type", 2) == 3 ? 4 : 2));
                exclusiveRecyclerView.setFocusable(false);
                exclusiveRecyclerView.setFocusableInTouchMode(false);
                List<JHomeBean.CourseBean> course = exclusiveCourse.course;
                // Same cell binding as the recommended-course grid, over the ExclusiveCourse's
                // course list.
                BaseQuickAdapter<JHomeBean.CourseBean, BaseViewHolder> exclusiveAdapter = new BaseQuickAdapter<JHomeBean.CourseBean, BaseViewHolder>(R.layout.item_home_course, course) {
                    @Override
                    protected void convert(BaseViewHolder helper, JHomeBean.CourseBean courseBean) {
                        bindCourse(helper, courseBean);
                    }

                    protected void bindCourse(BaseViewHolder helper, JHomeBean.CourseBean courseBean) {
                        helper.setText(R.id.tv_course_name, courseBean.course_name);
                        helper.setText(R.id.tv_lecturer, courseBean.lecturer);
                        helper.setVisible(R.id.tv_completed_count, false);
                        helper.setText(R.id.tv_course_right, courseBean.online_date);
                        ImageUtil.ImageLoader.load(courseBean.cover_image, (ImageView) helper.getView(R.id.iv_course), R.mipmap.default_course, R.mipmap.default_course, 5, ImagePosition.ALL);
                    }
                };
                exclusiveRecyclerView.setAdapter(exclusiveAdapter);
                exclusiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        CourseDetailActivity.launchById(view.getContext(), ((JHomeBean.CourseBean) adapter.getItem(position)).id);
                    }
                });
                helper.setVisible(R.id.tv_more, false);
                break;
            case Multipleitem.TYPE_KEY_SUBJECT:
                if (!AppFlavor.getFlavor().equals("ccr_organ_bj")) {
                    // Outside ccr_organ_bj, iv_more is shown when key_system_type is not 3 and
                    // tv_more when it is; both open the subject page for the selected tab.
                    helper.setVisible(R.id.iv_more, PreferenceHelper.getInstance().get("key_system_type", 2) != 3);
                    helper.setVisible(R.id.tv_more, PreferenceHelper.getInstance().get("key_system_type", 2) != 3 ? false : true);
                }
                TabLayout tabLayout = helper.getView(R.id.tab_layout);
                RecyclerView subjectRecyclerView = helper.getView(R.id.recyclerView);
                // A 2-column grid on the pad flavor with key_system_type 3, otherwise a vertical
                // list.
                subjectRecyclerView.setLayoutManager(AppFlavor.getFlavor().equals("ccr_organ_pad_no_upload") && PreferenceHelper.getInstance().get("key_system_type", 2) == 3 ? new GridLayoutManager(context, 2) : new LinearLayoutManager(context));
                // Empties the shared subjectList in place; removeAll with the list itself removes
                // every element.
                this.subjectList.removeAll(this.subjectList);
                final List<JHomeBean.RecommendSubjectBean> recommendSubject = (List<JHomeBean.RecommendSubjectBean>) item.object;
                // Tabs are added only when the TabLayout has none, so a view bound again keeps the
                // tabs and selection it already has, and the subjects below follow that kept
                // selection.
                if (tabLayout.getTabCount() <= 0) {
                    for (int i = 0; i < recommendSubject.size(); i++) {
                        tabLayout.addTab(tabLayout.newTab().setText(recommendSubject.get(i).subject_name).setTag(i));
                    }
                }
                // Adding the first tab to an empty TabLayout selects it, so a new row starts at
                // index 0. item.object needs at least one RecommendSubjectBean, since with no tabs
                // getSelectedTabPosition returns -1, which is no valid list index.
                List<JHomeBean.SubjectBean> subject = ((List<JHomeBean.RecommendSubjectBean>) item.object).get(tabLayout.getSelectedTabPosition()).subject;
                // When the selected subject list is empty, the ternary adds subjectList to itself,
                // which is already empty after the removeAll, so the row shows no subjects.
                this.subjectList.addAll(subject.size() <= 0 ? this.subjectList : subject);
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        subjectList.removeAll(subjectList);
                        // Takes the index from the TabLayout's selection rather than the tab tag;
                        // both are the same for tabs built above.
                        List<JHomeBean.SubjectBean> subject = ((List<JHomeBean.RecommendSubjectBean>) item.object).get((tabLayout.getSelectedTabPosition())).subject;
                        subjectList.addAll(subject.size() <= 0 ? subjectList : subject);
                        // Reads the subjectAdapter field when the tab changes, not when this
                        // listener was added. Only this row type assigns the field, so it holds
                        // the adapter of its latest bind.
                        subjectAdapter.setNewData(subjectList);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
                // The adapter wraps the shared subjectList, so the refills above and in the tab
                // listener change what it shows.
                subjectAdapter = new BaseQuickAdapter<JHomeBean.SubjectBean, BaseViewHolder>(R.layout.item_recommend_subject, subjectList) {
                    @Override
                    protected void convert(BaseViewHolder helper, JHomeBean.SubjectBean subjectBean) {
                        bindSubject(helper, subjectBean);
                    }


                    protected void bindSubject(BaseViewHolder helper, JHomeBean.SubjectBean subjectBean) {
                        ImageUtil.ImageLoader.load(subjectBean.subject_logo, (ImageView) helper.getView(R.id.iv_subject), R.mipmap.default_big, R.mipmap.default_big, 5, ImagePosition.ALL);
                    }
                };

                subjectRecyclerView.setAdapter(subjectAdapter);
                subjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Opens the course list titled with the subject name, with request 8 and
                        // the subject's id as the last argument; several grids below use this same
                        // call.
                        CourseListActivity.start(mContext, ((JHomeBean.SubjectBean) adapter.getItem(position)).subject_name, 8, ((JHomeBean.SubjectBean) adapter.getItem(position)).subject_id);
                    }
                });
                helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The subject page gets an empty subject_id, the selected tab's name, and
                        // its subject_type as categoryType.
                        openSubjectPage("", recommendSubject.get(tabLayout.getSelectedTabPosition()).subject_name, recommendSubject.get(tabLayout.getSelectedTabPosition()).subject_type);
                    }
                });
                helper.getView(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openSubjectPage("", recommendSubject.get(tabLayout.getSelectedTabPosition()).subject_name, recommendSubject.get(tabLayout.getSelectedTabPosition()).subject_type);
                    }
                });
                break;
            case Multipleitem.TYPE_RECOMMEND_TOPICS:
                // Only the header is swapped here; tv_more1 and tv_iv_more keep their layout state
                // and get no listeners in this case.
                if (!AppFlavor.getFlavor().equals("ccr_organ_bj")) {
                    helper.setVisible(R.id.rl_top_view, false);
                    helper.setVisible(R.id.rl_top_view1, true);
                }
                helper.setText(R.id.tv_main_course_title, ((JHomeBean.RecommendSubjectBean) item.object).subject_name);
                helper.setText(R.id.tv_main_course_title1, ((JHomeBean.RecommendSubjectBean) item.object).subject_name);
                RecyclerView topicsGrid = helper.getView(R.id.recyclerView);
                // A fixed 4-column grid of topic tiles, in every flavor.
                topicsGrid.setLayoutManager(new GridLayoutManager(context, 4));
                BaseQuickAdapter<JHomeBean.SubjectBean, BaseViewHolder> topicsGridAdapter = new BaseQuickAdapter<JHomeBean.SubjectBean, BaseViewHolder>(R.layout.item_recommend_topics, ((JHomeBean.RecommendSubjectBean) item.object).subject) {
                    @Override
                    protected void convert(BaseViewHolder helper, JHomeBean.SubjectBean subjectBean) {
                        bindTopic(helper, subjectBean);
                    }

                    protected void bindTopic(BaseViewHolder helper, JHomeBean.SubjectBean subjectBean) {
                        helper.setText(R.id.tv_iv_name, subjectBean.subject_name);
                        ImageUtil.ImageLoader.load(subjectBean.subject_logo, (ImageView) helper.getView(R.id.iv_bg), R.mipmap.default_topic, R.mipmap.default_topic);
                    }
                };
                topicsGrid.setAdapter(topicsGridAdapter);
                topicsGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // "-100" marks the test center entry, which opens a web page
                        if (((JHomeBean.SubjectBean) adapter.getItem(position)).subject_id.equals("-100")) {
                            // The user id is the only query parameter; for a logged-in user 42 the
                            // page is the evaluation URL followed by ?user_id=42.
                            openWebPage(MyApplication.getResString(R.string.tab_test_center), ApiConfig.getInstance().evaluation + "?user_id=" + MyApplication.getLoginUserId());
                        } else {
                            CourseListActivity.start(mContext, ((JHomeBean.SubjectBean) adapter.getItem(position)).subject_name, 8, ((JHomeBean.SubjectBean) adapter.getItem(position)).subject_id);
                        }
                    }
                });
                break;
            case Multipleitem.TYPE_SUBJECT_STUDY:
                if (!AppFlavor.getFlavor().equals("ccr_organ_bj")) {
                    helper.setVisible(R.id.rl_top_view, false);
                    helper.setVisible(R.id.rl_top_view1, true);
                    helper.setVisible(R.id.tv_more1, PreferenceHelper.getInstance().get("key_system_type", 2) == 3);
                    helper.setVisible(R.id.tv_iv_more, PreferenceHelper.getInstance().get("key_system_type", 2) == 3 ? false : true);
                    //设置颜色
                    helper.setTextColor(R.id.tv_main_course_title1, MyApplication.getResColor(PreferenceHelper.getInstance().get("key_system_type", 2) != 3 ? R.color.colorMainTone : R.color.colorDarkGrey));
                    ((TextView) helper.getView(R.id.tv_main_course_title1)).setTypeface(PreferenceHelper.getInstance().get("key_system_type", 2) != 3 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                }
                // item.object is one RecommendSubjectBean; its subject list fills the nested list,
                // and its name and subject_type go to the more links.
                final JHomeBean.RecommendSubjectBean topic = (JHomeBean.RecommendSubjectBean) item.object;
                helper.setText(R.id.tv_main_course_title, topic.subject_name);
                helper.setText(R.id.tv_main_course_title1, topic.subject_name);
                helper.setVisible(R.id.ll_refresh, false);
                RecyclerView studyRecyclerView = helper.getView(R.id.recyclerView);
                // Same layout choice as the key subject row: a 2-column grid on the pad flavor
                // with key_system_type 3, otherwise a vertical list.
                studyRecyclerView.setLayoutManager(AppFlavor.getFlavor().equals("ccr_organ_pad_no_upload") && PreferenceHelper.getInstance().get("key_system_type", 2) == 3 ? new GridLayoutManager(context, 2) : new LinearLayoutManager(context));
                // A local adapter, not the subjectAdapter field that case 4's tab listener updates.
                BaseQuickAdapter<JHomeBean.SubjectBean, BaseViewHolder> subjectAdapter = new BaseQuickAdapter<JHomeBean.SubjectBean, BaseViewHolder>(R.layout.item_recommend_subject, topic.subject) {
                    @Override
                    protected void convert(BaseViewHolder helper, JHomeBean.SubjectBean subjectBean) {
                        bindSubject(helper, subjectBean);
                    }

                    protected void bindSubject(BaseViewHolder helper, JHomeBean.SubjectBean subjectBean) {
                        ImageUtil.ImageLoader.load(subjectBean.subject_logo, (ImageView) helper.getView(R.id.iv_subject), R.mipmap.default_big, R.mipmap.default_big, 5, ImagePosition.ALL);
                    }
                };
                studyRecyclerView.setAdapter(subjectAdapter);
                subjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        CourseListActivity.start(mContext, ((JHomeBean.SubjectBean) adapter.getItem(position)).subject_name, 8, ((JHomeBean.SubjectBean) adapter.getItem(position)).subject_id);
                    }
                });
                // All three more views open the same subject page, with an empty id and this
                // bean's name and subject_type.
                helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openSubjectPage("", topic.subject_name, topic.subject_type);
                    }
                });
                helper.getView(R.id.tv_more1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openSubjectPage("", topic.subject_name, topic.subject_type);
                    }
                });
                helper.getView(R.id.tv_iv_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openSubjectPage("", topic.subject_name, topic.subject_type);
                    }
                });
                break;
            case Multipleitem.TYPE_subject_recommend:
                // Works like TYPE_KEY_SUBJECT but on topicSubjectList and topicAdapter; it has no
                // flavor-specific header handling and wires only tv_more.
                TabLayout tabLayoutTopics = helper.getView(R.id.tab_layout);
                RecyclerView recyclerViewTopics = helper.getView(R.id.recyclerView);
                recyclerViewTopics.setLayoutManager(AppFlavor.getFlavor().equals("ccr_organ_pad_no_upload") && PreferenceHelper.getInstance().get("key_system_type", 2) == 3 ? new GridLayoutManager(context, 2) : new LinearLayoutManager(context));
                // Empties the shared topic list in place before refilling it for the selected tab.
                this.topicSubjectList.removeAll(this.topicSubjectList);
                final List<JHomeBean.RecommendSubjectBean> jTopicsList = (List<JHomeBean.RecommendSubjectBean>) item.object;
                // As in the key subject row, tabs are built only on a TabLayout that has none, so
                // a rebound view keeps its tabs and selection.
                if (tabLayoutTopics.getTabCount() <= 0) {
                    for (int i = 0; i < jTopicsList.size(); i++) {
                        tabLayoutTopics.addTab(tabLayoutTopics.newTab().setText(jTopicsList.get(i).subject_name).setTag(i));
                    }
                }
                // With tabs just added, index 0 is selected; jTopicsList must not be empty, or the
                // selected position is -1.
                List<JHomeBean.SubjectBean> topicSubject = ((List<JHomeBean.RecommendSubjectBean>) item.object).get(tabLayoutTopics.getSelectedTabPosition()).subject;
                // An empty subject list adds topicSubjectList to itself, which is empty at this
                // point, so nothing is added.
                this.topicSubjectList.addAll(topicSubject.size() <= 0 ? this.topicSubjectList : topicSubject);
                tabLayoutTopics.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        topicSubjectList.removeAll(topicSubjectList);
                        List<JHomeBean.SubjectBean> topicSubject = ((List<JHomeBean.RecommendSubjectBean>) item.object).get((tabLayoutTopics.getSelectedTabPosition())).subject;
                        topicSubjectList.addAll(topicSubject.size() <= 0 ? topicSubjectList : topicSubject);
                        // Reads the topicAdapter field at tab-change time; it holds the adapter of
                        // the latest TYPE_subject_recommend bind.
                        topicAdapter.setNewData(topicSubjectList);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
                // Wraps the shared topicSubjectList, so refills show after setNewData.
                topicAdapter = new BaseQuickAdapter<JHomeBean.SubjectBean, BaseViewHolder>(R.layout.item_recommend_subject, topicSubjectList) {
                    @Override
                    protected void convert(BaseViewHolder helper, JHomeBean.SubjectBean subjectBean) {
                        bindSubject(helper, subjectBean);
                    }


                    protected void bindSubject(BaseViewHolder helper, JHomeBean.SubjectBean subjectBean) {
                        ImageUtil.ImageLoader.load(subjectBean.subject_logo, (ImageView) helper.getView(R.id.iv_subject), R.mipmap.default_big, R.mipmap.default_big, 5, ImagePosition.ALL);
                    }
                };

                recyclerViewTopics.setAdapter(topicAdapter);
                topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        CourseListActivity.start(mContext, ((JHomeBean.SubjectBean) adapter.getItem(position)).subject_name, 8, ((JHomeBean.SubjectBean) adapter.getItem(position)).subject_id);
                    }
                });
                helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openSubjectPage("", jTopicsList.get(tabLayoutTopics.getSelectedTabPosition()).subject_name, jTopicsList.get(tabLayoutTopics.getSelectedTabPosition()).subject_type);
                    }
                });
                break;
            case Multipleitem.TYPE_NEWS:
                // Titles scroll in a TextBannerView; the item click position indexes
                // infoListBeans, which lines up because one title was added per bean in order.
                TextBannerView textBanner = helper.getView(R.id.tv_banner);
                final List<JHomeBean.InfoListBean> infoListBeans = (List<JHomeBean.InfoListBean>) item.object;
                List<String> items = new ArrayList<>();
                for (JHomeBean.InfoListBean listBean : infoListBeans) {
                    items.add(listBean.title);
                }
                textBanner.setDatas(items);
                textBanner.setItemOnClickListener(new ITextBannerItemClickListener() {
                    @Override
                    public void onItemClick(String data, int position) {
                        // The clicked title becomes the page title. For user 42 and info id 7 the
                        // URL is the info_detail address followed by ?user_id=42&info_id=7.
                        openWebPage(data, ApiConfig.getInstance().info_detail + "?user_id=" + MyApplication.getLoginUserId() + "&info_id=" + infoListBeans.get(position).id);
                    }
                });
                helper.getView(R.id.iv_recommend_news_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The more icon opens the full notice list, with only the user id as query
                        // parameter.
                        openWebPage("通知公告", ApiConfig.getInstance().info_list + "?user_id=" + MyApplication.getLoginUserId());
                    }
                });
                break;
            case Multipleitem.TYPE_SUBJECT_COACHINFOLIST:
                if (!AppFlavor.getFlavor().equals("ccr_organ_bj")) {
                    helper.setVisible(R.id.rl_top_view, false);
                    helper.setVisible(R.id.rl_top_view1, true);
                    helper.setVisible(R.id.tv_more1, PreferenceHelper.getInstance().get("key_system_type", 2) == 3);
                    helper.setVisible(R.id.tv_iv_more, PreferenceHelper.getInstance().get("key_system_type", 2) == 3 ? false : true);
                    //设置颜色
                    helper.setTextColor(R.id.tv_main_course_title1, MyApplication.getResColor(PreferenceHelper.getInstance().get("key_system_type", 2) != 3 ? R.color.colorMainTone : R.color.colorDarkGrey));
                    ((TextView) helper.getView(R.id.tv_main_course_title1)).setTypeface(PreferenceHelper.getInstance().get("key_system_type", 2) != 3 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                }
                //教练员资讯
                final JHomeBean.CoachInfoList coachInfoList = (JHomeBean.CoachInfoList) item.object;
                // item.object is a CoachInfoList: category_name titles the row, info_list fills a
                // vertical list of title and publish_date cells, and category_id goes into the
                // more links.
                helper.setText(R.id.tv_main_course_title, coachInfoList.category_name);
                helper.setText(R.id.tv_main_course_title1, coachInfoList.category_name);
                helper.setVisible(R.id.ll_refresh, false);
                RecyclerView coachInfoRecyclerView = helper.getView(R.id.recyclerView);
                coachInfoRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                // Stored in the infoAdapter field, replacing the adapter from the previous bind of
                // this type.
                infoAdapter = new BaseQuickAdapter<JHomeBean.InfoListBean, BaseViewHolder>(R.layout.item_recommend_info, coachInfoList.info_list) {
                    @Override
                    protected void convert(BaseViewHolder helper, JHomeBean.InfoListBean infoListBean) {
                        bindInfo(helper, infoListBean);
                    }

                    protected void bindInfo(BaseViewHolder helper, JHomeBean.InfoListBean infoListBean) {
                        helper.setText(R.id.tv_name, infoListBean.title);
                        helper.setText(R.id.tv_time, infoListBean.publish_date);
                    }
                };
                coachInfoRecyclerView.setAdapter(infoAdapter);
                infoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        JHomeBean.InfoListBean listBean = (JHomeBean.InfoListBean) adapter.getItem(position);
                        // Builds the same detail URL as the news banner, from the clicked item's
                        // id.
                        openWebPage(listBean.title, ApiConfig.getInstance().info_detail + "?user_id=" + MyApplication.getLoginUserId() + "&info_id=" + listBean.id);
                    }
                });
                // All three more views share CoachInfoClickListener, which opens the info list
                // filtered by this category.
                helper.getView(R.id.tv_more).setOnClickListener(new CoachInfoClickListener(coachInfoList));
                helper.getView(R.id.tv_more1).setOnClickListener(new CoachInfoClickListener(coachInfoList));
                helper.getView(R.id.tv_iv_more).setOnClickListener(new CoachInfoClickListener(coachInfoList));
                break;
            case Multipleitem.TYPE_WEEK_COURSE:
                // item.object is a WeekCourseBean: channel_name titles the row, and its subject
                // list scrolls horizontally as cards.
                helper.setText(R.id.tv_main_course_title, ((JHomeBean.WeekCourseBean) item.object).channel_name);
                helper.setVisible(R.id.ll_refresh, false);
                RecyclerView recyclerViewCategory = helper.getView(R.id.recyclerView);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerViewCategory.setLayoutManager(linearLayoutManager);
                recyclerViewCategory.setFocusable(false);
                recyclerViewCategory.setFocusableInTouchMode(false);
                List<JHomeBean.SubjectBean> weekSubjects = ((JHomeBean.WeekCourseBean) item.object).subject;
                BaseQuickAdapter<JHomeBean.SubjectBean, BaseViewHolder> adapterTopic = new BaseQuickAdapter<JHomeBean.SubjectBean, BaseViewHolder>(R.layout.item_week_course, weekSubjects) {
                    @Override
                    protected void convert(BaseViewHolder helper, JHomeBean.SubjectBean subjectBean) {
                        bindWeekSubject(helper, subjectBean);
                    }


                    protected void bindWeekSubject(BaseViewHolder helper, JHomeBean.SubjectBean subjectBean) {
                        // The card width is set before the image loads; on a 1080-pixel-wide
                        // screen it comes to 1080 * 70 / 100 = 756 pixels.
                        ConstraintLayout constraintLayout = helper.getView(R.id.item_view);
                        // each card takes 70% of the screen width
                        constraintLayout.getLayoutParams().width = ScreenUtil.getScreenWidth() * 70 / 100;
                        ImageUtil.ImageLoader.load(subjectBean.subject_logo, (ImageView) helper.getView(R.id.iv_subject), R.mipmap.default_big, R.mipmap.default_big, 5, ImagePosition.ALL);
                    }
                };
                recyclerViewCategory.setAdapter(adapterTopic);
                adapterTopic.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Each card opens a course list titled with the channel name, not the
                        // subject's, with request 8 and the card's subject_id.
                        CourseListActivity.start(mContext, ((JHomeBean.WeekCourseBean) item.object).channel_name, 8, ((JHomeBean.SubjectBean) adapter.getItem(position)).subject_id);
                    }
                });
                helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The more link passes channel_name under the subject_name key.
                        Intent intent = new Intent(context, WeekCourseActivity.class);
                        intent.putExtra("subject_name", ((JHomeBean.WeekCourseBean) item.object).channel_name);
                        context.startActivity(intent);
                    }
                });
                break;
            case Multipleitem.TYPE_TRAININGBASE:
            case Multipleitem.TYPE_TRAININGSTYLE:
            case Multipleitem.TYPE_SOURCELINK:
                //资讯更多
                helper.setText(R.id.tv_main_course_title, ((JHomeBean.WebNewsInfoBean) item.object).category_name);
                helper.setVisible(R.id.ll_refresh, false);
                RecyclerView newsRecyclerView = helper.getView(R.id.recyclerView);
                // Starts null; the three case labels above match the three branches below exactly,
                // so one of them assigns it before the click listener is set.
                NewsInfoAdapter adapterNewsInfo = null;
                if (item.getItemType() == Multipleitem.TYPE_TRAININGBASE) {
                    newsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                    newsRecyclerView.setFocusable(false);
                    newsRecyclerView.setFocusableInTouchMode(false);
                    List<NewsInfoBean> data = ((JHomeBean.WebNewsInfoBean) item.object).info;
                    // Training base and source link rows use a vertical list with the third
                    // NewsInfoAdapter argument true; training style rows use a grid with it false.
                    adapterNewsInfo = new NewsInfoAdapter(R.layout.item_ll_news, data, true);
                    newsRecyclerView.setAdapter(adapterNewsInfo);
                } else if (item.getItemType() == Multipleitem.TYPE_TRAININGSTYLE) {
                    // Grid columns follow the same pad and key_system_type test as the course
                    // grids: 4 or 2.
                    newsRecyclerView.setLayoutManager(new GridLayoutManager(context, AppFlavor.getFlavor().equals("ccr_organ_pad_no_upload") && PreferenceHelper.getInstance().get("key_system_type", 2) == 3 ? 4 : 2));
                    newsRecyclerView.setFocusable(false);
                    newsRecyclerView.setFocusableInTouchMode(false);
                    List<NewsInfoBean> data = ((JHomeBean.WebNewsInfoBean) item.object).info;
                    adapterNewsInfo = new NewsInfoAdapter(R.layout.item_ll_news, data, false);
                    newsRecyclerView.setAdapter(adapterNewsInfo);
                } else if (item.getItemType() == Multipleitem.TYPE_SOURCELINK) {
                    newsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                    newsRecyclerView.setFocusable(false);
                    newsRecyclerView.setFocusableInTouchMode(false);
                    List<NewsInfoBean> data = ((JHomeBean.WebNewsInfoBean) item.object).info;
                    adapterNewsInfo = new NewsInfoAdapter(R.layout.item_ll_news, data, true);
                    newsRecyclerView.setAdapter(adapterNewsInfo);
                }

                adapterNewsInfo.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Opens the clicked item's own info_url with its title, with no query
                        // parameters added.
                        openWebPage(((NewsInfoBean) adapter.getItem(position)).title, ((NewsInfoBean) adapter.getItem(position)).info_url);
                    }
                });
                helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // NewsInfoActivity gets the category name as title and infoMore as url.
                        Intent intent = new Intent(context, NewsInfoActivity.class);
                        intent.putExtra("title", ((JHomeBean.WebNewsInfoBean) item.object).category_name);
                        intent.putExtra("url", ((JHomeBean.WebNewsInfoBean) item.object).infoMore);
                        context.startActivity(intent);
                    }
                });
                break;
            case Multipleitem.RECOMMEND_LECTURER:
                // In the ccr_xczx flavor the row hides its header.
                if (AppFlavor.getFlavor().equals("ccr_xczx")) {
                    helper.setVisible(R.id.rl_top_view, false);
                }
                //名师推荐
                helper.setText(R.id.tv_main_course_title, ((JHomeBean.RecommendLecturerBean) item.object).lecturer_name);
                List<JHomeBean.RecommendLecturerBean.LecturerCategoryBean> lecturerCategoryList = ((JHomeBean.RecommendLecturerBean) item.object).lecturer_category;
                // Rebuilt on every bind and stored in the field that the click listeners below
                // read.
                categoryMoreSections = new ArrayList<>();
                for (JHomeBean.RecommendLecturerBean.LecturerCategoryBean lecturerCategoryBean : lecturerCategoryList) {
                    List<MySection> sections = new ArrayList<>();
                    MySection mySection = new MySection(true, lecturerCategoryBean.category);
                    sections.add(mySection);
                    for (LecturerBean lecturerBean : lecturerCategoryBean.lecturer) {
                        MySection lecturerSection = new MySection(lecturerBean);
                        sections.add(lecturerSection);
                    }
                    // A category with no lecturers gives only its header, so it is dropped.
                    // Example: categories A with two lecturers, B with none and C with one yield
                    // A, a1, a2, C, c1, five sections.
                    if (sections.size() > 1) {
                        categoryMoreSections.addAll(sections);
                    }
                }

                RecyclerView recyclerViewLecturer = helper.getView(R.id.recyclerView);
                // Three lecturer cells per grid row; headers are bound through convertHead,
                // lecturers through convert.
                recyclerViewLecturer.setLayoutManager(new GridLayoutManager(context, 3));
                // Section headers use layout_main_lecturer and lecturers item_lecturer, over
                // categoryMoreSections as built above.
                BaseSectionQuickAdapter<MySection, BaseViewHolder> adapterLecturer = new BaseSectionQuickAdapter<MySection, BaseViewHolder>(R.layout.item_lecturer, R.layout.layout_main_lecturer, categoryMoreSections) {
                    @Override
                    protected void convert(BaseViewHolder helper, MySection stringSection) {
                        bindLecturer(helper, stringSection);
                    }

                    @Override
                    protected void convertHead(BaseViewHolder helper, SectionEntity stringSection) {
                        bindHeader(helper, (MySection) stringSection);
                    }

                    protected void bindLecturer(BaseViewHolder helper, MySection mySection) {
                        // t holds the LecturerBean of a non-header section, the only kind bound
                        // here.
                        LecturerBean lecturerBean = mySection.t;
                        helper.setText(R.id.tv_lecturer, lecturerBean.lecturer_name);
                        helper.setText(R.id.tv_hint, lecturerBean.total_course);
                        helper.setText(R.id.tv_lecturer_info, lecturerBean.position_title);
                        TextView tvTeacherIntro = helper.getView(R.id.tv_lecturer_info);
                        ApiConfig.applyTextStyle(tvTeacherIntro);
                        ImageUtil.ImageLoader.load(lecturerBean.avatar, (ImageView) helper.getView(R.id.iv_lecturer), R.mipmap.default_tearch, R.mipmap.default_tearch, 5, ImagePosition.ALL);
                    }

                    protected void bindHeader(BaseViewHolder helper, MySection mySection) {
                        helper.setText(R.id.tv_main_branch_title, mySection.header);
                        helper.setTextColor(R.id.tv_main_branch_title, MyApplication.getResColor(R.color.colorDarkGrey));
                        helper.setVisible(R.id.view, true);
                        // Registers the header's tv_more as a child click, handled by the
                        // OnItemChildClickListener set below.
                        helper.addOnClickListener(R.id.tv_more);
                    }
                };

                recyclerViewLecturer.setAdapter(adapterLecturer);
                adapterLecturer.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Positions index categoryMoreSections; header taps are ignored here and
                        // handled by the child click listener.
                        MySection section = categoryMoreSections.get(position);
                        if (!section.isHeader) {
                            Intent intent = new Intent();
                            // putExtra with a LecturerBean compiles only if the bean is
                            // Serializable or Parcelable.
                            intent.putExtra("LecturerBean", section.t);
                            intent.setClass(context, LecturerDetailActivity.class);
                            context.startActivity(intent);
                        }
                    }
                });
                adapterLecturer.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        MySection section = categoryMoreSections.get(position);
                        // Only headers register a child click view, so only they act here.
                        if (section.isHeader) {
                            String header = section.header;
                            // Maps a header back to its lecturerCategoryList index by matching the
                            // category name, and the first equal name wins. Categories dropped for
                            // having no lecturers can put that index past the section position, so
                            // the whole list is searched. The "position" extra is that list index,
                            // counting the dropped categories.
                            for (int i = 0; i < lecturerCategoryList.size(); i++) {
                                JHomeBean.RecommendLecturerBean.LecturerCategoryBean lecturerCategory = lecturerCategoryList.get(i);
                                if (lecturerCategory.category.equals(header)) {
                                    Intent intent = new Intent(context, LecturerListActivity.class);
                                    intent.putExtra("title", header);
                                    // lecturerType carries the matched category's category_id.
                                    intent.putExtra("lecturerType", lecturerCategory.category_id);
                                    // In the A, B, C example, tapping C's more sends position 2,
                                    // though C's header is section 3.
                                    intent.putExtra("position", i);
                                    context.startActivity(intent);
                                    break;
                                }
                            }
                        }
                    }
                });
                break;
            case Multipleitem.TYPE_info_image_list:
                // item.object is a list of InfoImg tiles: logo is the image, type picks the click
                // action, and logo_url is the link for type 0.
                List<JHomeBean.InfoImg> infoImgList = (List<JHomeBean.InfoImg>) item.object;
                RecyclerView recyclerViewInfoImg = helper.getView(R.id.recyclerView);
                // The flavor test is negated here: it matches any flavor other than
                // ccr_organ_pad_no_upload when key_system_type is 3, and then sets the list to
                // full width, content height and zero margins, replacing the params from the
                // layout.
                if (!AppFlavor.getFlavor().equals("ccr_organ_pad_no_upload") && PreferenceHelper.getInstance().get("key_system_type", 2) == 3) {
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, 0, 0);
                    recyclerViewInfoImg.setLayoutParams(params);
                }

                // The pad flavor with key_system_type 3 gets a 2-column grid; every other
                // combination a vertical list.
                recyclerViewInfoImg.setLayoutManager(AppFlavor.getFlavor().equals("ccr_organ_pad_no_upload") && PreferenceHelper.getInstance().get("key_system_type", 2) == 3 ? new GridLayoutManager(context, 2) : new LinearLayoutManager(context));
                BaseQuickAdapter<JHomeBean.InfoImg, BaseViewHolder> infoImgAdapter = new BaseQuickAdapter<JHomeBean.InfoImg, BaseViewHolder>(R.layout.item_recommend_info_category, infoImgList) {
                    @Override
                    protected void convert(BaseViewHolder helper, JHomeBean.InfoImg infoImg) {
                        bindInfoImg(helper, infoImg);
                    }

                    protected void bindInfoImg(BaseViewHolder helper, JHomeBean.InfoImg infoImg) {
                        // Same negated test as above: the tile image is set to fill its cell with
                        // no margins.
                        if (!AppFlavor.getFlavor().equals("ccr_organ_pad_no_upload") && PreferenceHelper.getInstance().get("key_system_type", 2) == 3) {
                            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                            params.setMargins(0, 0, 0, 0);
                            helper.getView(R.id.iv_info_category).setLayoutParams(params);
                        }
                        ImageUtil.ImageLoader.load(infoImg.logo, (ImageView) helper.getView(R.id.iv_info_category), R.mipmap.jlzq_mr, R.mipmap.jlzq_mr, 0, ImagePosition.ALL);
                    }
                };
                recyclerViewInfoImg.setAdapter(infoImgAdapter);
                infoImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        // Type 1 posts HomeBannerEvent(3) on the shared event bus instead of
                        // opening a page; type 0 opens logo_url, or shows a toast when
                        // ApiConfig.isEmpty finds none; any other type does nothing.
                        if (((JHomeBean.InfoImg) adapter.getItem(position)).type == 1) {
                            EventBusHelper.eventBus.post(new EventMessages.HomeBannerEvent(3));
                        } else if (((JHomeBean.InfoImg) adapter.getItem(position)).type == 0) {
                            String url = ((JHomeBean.InfoImg) adapter.getItem(position)).logo_url;
                            if (ApiConfig.isEmpty(url)) {
                                ToastUtil.show("内容暂未提供，请稍后");
                            } else {
                                // Opened with an empty title.
                                openWebPage("", url);
                            }
                        }
                    }
                });
                break;
        }


    }

    /**
     * Opens the course list for the category at tabPosition, which must be a valid index into
     * categories; with no tab selected the position is -1. The request mirrors category_type for
     * -2 and -1 and is -3 for anything else, so a category_type of 0 or 5 starts the list with
     * request -3.
     */
    void openCategoryCourses(List<JHomeBean.RecommendCategoryBean> categories, int tabPosition) {
        int categoryType = categories.get(tabPosition).category_type;
        String category = categories.get(tabPosition).category;
        int type;
        switch (categoryType) {
            case -2:
                type = -2;
                break;
            case -1:
                type = -1;
                break;
            default:
                type = -3;
                break;
        }
        CourseListActivity.start(context, category, type, categoryType, null);
    }

    /**
     * Opens BaseWebActivity with title and url extras only; no type extra is set.
     */
    void openWebPage(String title, String url) {
        Intent intent = new Intent(context, BaseWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Same as openWebPage plus a type extra; in this class only the banner's web page case calls
     * it, with -1.
     */
    void openWebPageWithType(String title, String url, int webType) {
        Intent intent = new Intent(context, BaseWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("type", webType);
        context.startActivity(intent);
    }

    /**
     * Opens HomeSubjectActivity. The more links pass an empty subject_id with a name and type,
     * while the banner passes its param as subject_id and categoryType 0.
     */
    void openSubjectPage(String subjectId, String subjectName, int categoryType) {
        Intent intent = new Intent(context, HomeSubjectActivity.class);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("subject_name", subjectName);
        intent.putExtra("categoryType", categoryType);
        context.startActivity(intent);
    }


    /**
     * Keeps the categories and TabLayout of one bind and reads the selected tab only when clicked,
     * so the same instance follows later tab changes in that row.
     */
    private class CategoryMoreClickListener implements View.OnClickListener {
        List<JHomeBean.RecommendCategoryBean> categories;
        TabLayout categoryTabLayout;

        public CategoryMoreClickListener(List<JHomeBean.RecommendCategoryBean> categories, TabLayout categoryTabLayout) {
            this.categories = categories;
            this.categoryTabLayout = categoryTabLayout;
        }

        @Override
        public void onClick(View v) {
            int tabPosition = categoryTabLayout.getSelectedTabPosition();
            openCategoryCourses(categories, tabPosition);
        }
    }

    /**
     * Opens the info list for one coach info category. For user 42 and category_id 5 the URL is
     * the info_list address followed by ?user_id=42&category_id=5.
     */
    private class CoachInfoClickListener implements View.OnClickListener {
        JHomeBean.CoachInfoList coachInfo;

        public CoachInfoClickListener(JHomeBean.CoachInfoList coachInfo) {
            this.coachInfo = coachInfo;
        }

        @Override
        public void onClick(View v) {
            openWebPage(coachInfo.category_name, ApiConfig.getInstance().info_list + "?user_id=" + MyApplication.getLoginUserId() + "&category_id=" + coachInfo.category_id);
        }
    }

    /**
     * Course cell adapter for the tabbed category rows. The category type switches the right-hand
     * label between the online date and a completed count, so it must be set again whenever the
     * shown category changes, as the bind and tab listener do.
     */
    class CourseAdapter extends BaseQuickAdapter<JHomeBean.CourseBean, BaseViewHolder> {
        /**
         * Starts at 0, which takes the online-date branch, until setCategoryType is called.
         */
        private int categoryType;

        public CourseAdapter(@Nullable List<JHomeBean.CourseBean> data) {
            super(R.layout.item_home_course, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JHomeBean.CourseBean courseBean) {
            convertCourse(helper, courseBean);
        }

        protected void convertCourse(BaseViewHolder helper, JHomeBean.CourseBean courseBean) {
            helper.setText(R.id.tv_course_name, courseBean.course_name);
            helper.setText(R.id.tv_lecturer, courseBean.lecturer);
            TextView tvCourseName = helper.getView(R.id.tv_course_name);
            ApiConfig.applyTextStyle(tvCourseName);

            // For any type other than -11 and -12, tv_course_right shows online_date;
            // tv_completed_count is made visible and then hidden again, so it ends hidden.
            if (categoryType != -11 && categoryType != -12) {
                helper.setVisible(R.id.tv_course_right, true);
                helper.setVisible(R.id.tv_completed_count, true);

                helper.setText(R.id.tv_course_right, courseBean.online_date);

                helper.setVisible(R.id.tv_completed_count, false);
            } else {
                helper.setVisible(R.id.tv_completed_count, true);
                // completed_count must be a decimal integer string, since Integer.parseInt throws
                // NumberFormatException otherwise.
                String completedCountStr = courseBean.completed_count;
                // Counts of 10000 or more are shown through tv_course_completed_count with the
                // quotient: 25000 gives 2, while 9999 gives 0, so the raw string is shown instead.
                int countInt = Integer.parseInt(completedCountStr) / 10000;
                if (countInt > 0) {
                    helper.setText(R.id.tv_completed_count, ApiConfig.formatString(R.string.tv_course_completed_count, "" + countInt));
                } else {
                    helper.setText(R.id.tv_completed_count, courseBean.completed_count);
                }
                // key_system_type is read with default 0 here rather than 2; either way a missing
                // preference is not 3, so both views show, and with 3 both hide.
                helper.setVisible(R.id.tv_course_right, PreferenceHelper.getInstance().get("key_system_type", 0) != 3);
                helper.setVisible(R.id.tv_completed_count, PreferenceHelper.getInstance().get("key_system_type", 0) != 3 ? true : false);
                // tv_course_right then holds the course_completed_count label rather than a date.
                helper.setText(R.id.tv_course_right, MyApplication.getResString(R.string.course_completed_count));
            }
            ImageUtil.ImageLoader.load(courseBean.cover_image, (ImageView) helper.getView(R.id.iv_course), R.mipmap.default_course, R.mipmap.default_course, 5, ImagePosition.ALL);
        }

        /**
         * Only stores the value; rows already bound keep their look until they bind again, which
         * setNewData in the tab listener triggers.
         */
        public void setCategoryType(int type) {
            categoryType = type;
        }
    }
}
