/*
 * Builds the home screen: a pull-to-refresh list whose rows come from one recommendation response,
 * plus a title bar with scan, message and suggestion buttons. initViewData sets up the list
 * through initList before any data arrives. loadData posts the recommendation request, and
 * onNetSuccess decodes the reply into homeBean and calls buildItems, which rebuilds the whole row
 * list and hands it to the adapter. onStart separately requests the unread notice count, and both
 * replies come back through onNetSuccess or onNetError, told apart by request code. buildItems
 * also records the row count and the positions of three title rows, which the private divider
 * decoration reads to decide which rows get no gap.
 */
package com.callerix.ccr_organ.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.adapter.HomeAdapter;
import com.callerix.ccr_organ.bean.JHomeBean;
import com.callerix.ccr_organ.bean.JMessageBean;
import com.callerix.ccr_organ.bean.Multipleitem;
import com.callerix.ccr_organ.ui.MessageListActivity;
import com.callerix.ccr_organ.ui.ScannerActivity;
import com.callerix.ccr_organ.ui.SuggestActivity;
import com.callerix.ccr_organ.util.AppFlavor;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.util.LogUtil;
import com.callerix.ccr_organ.util.PreferenceHelper;
import com.callerix.ccr_organ.util.event.EventBusHelper;
import com.callerix.ccr_organ.util.event.EventMessages;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult.ErrorResult;
import com.callerix.ccr_organ.util.net.NetResult.SuccessResult;
import com.callerix.ccr_organ.util.net.RequestFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

public class HomeFragment extends BaseFragment {

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.iv_suggest)
  ImageView ivSuggest;
  @BindView(R.id.tv_num)
  TextView tvNum;

  /**
   * Last decoded recommendation response; buildItems reads every row from it, and onNetSuccess
   * only calls buildItems after a non-null decode.
   */
  JHomeBean homeBean;
  /**
   * Row list shown by the adapter; each build replaces it with a fresh list rather than appending
   * to it.
   */
  List<Multipleitem> items;
  HomeAdapter adapter;
  /**
   * Row count and title-row positions from the latest build; DividerDecoration compares each row
   * position against them, so they have to be refreshed after every setNewData.
   */
  private int itemCount;
  private int openCourseIndex;
  private int nationIndex;
  private int subjectTitleIndex;


  @Override public int getLayoutId() {return R.layout.fragment_main;}

  /**
   * initList has to run first because it creates the adapter and the decoration. The title text
   * uses the same system-type and flavor test that buildItems uses to pick its row set, and
   * key_system_type defaults to 2 when unset.
   */
  @Override public void initViewData() {
    initList();
    ivBack.setImageResource(R.mipmap.iv_scan);
    ivRight.setImageResource(R.mipmap.iv_message);
    tvTitleBar.setText(
        (PreferenceHelper.getInstance().get("key_system_type", 2) == 3 && !AppFlavor.getFlavor()
            .equals("ccr_organ_bj")) ? R.string.home_title_name : R.string.app_name);
    ivRight.setVisibility(View.VISIBLE);
    ivSuggest.setVisibility(View.VISIBLE);
  }

  /**
   * This runs on every start, so the badge is hidden first and only reappears once a fresh count
   * arrives. For the ccr_organ_bj flavor no count is requested and the badge stays hidden.
   */
  @Override public void onStart() {
    super.onStart();
    tvNum.setVisibility(View.GONE);
    //非北京版需要显示消息通知数量
    if (!AppFlavor.getFlavor().equals("ccr_organ_bj")) {
      loadNoticeCount();
    }
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override public void onPause() {
    super.onPause();
  }

  /**
   * Configures the list for this view: refresh only with load-more off, a vertical layout, one
   * divider decoration, and the adapter with its child-click handling.
   */
  void initList() {
    refreshLayout.setEnableLoadMore(false);
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(RefreshLayout refreshlayout) {
        // finishRefresh(500) closes the header after a 500 ms delay without waiting for the
        // request, so the spinner does not track the network reply.
        refreshlayout.finishRefresh(500);
        loadData();
      }
    });
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    // A decoration is added only when none exists, or when the one at index 0 is null, so running
    // this again does not stack a second divider on the list.
    if (recyclerView.getItemDecorationCount() > 0) {
      if (recyclerView.getItemDecorationAt(0) == null) {
        recyclerView.addItemDecoration(new DividerDecoration(context));
      }
    } else {
      recyclerView.addItemDecoration(new DividerDecoration(context));
    }

    // items and homeBean are passed as they stand at this point; the real rows arrive later
    // through setNewData in buildItems.
    adapter = new HomeAdapter(getActivity(), items, homeBean);
    recyclerView.setAdapter(adapter);
    // Handles clicks on child views inside rows. The refresh link re-runs loadData, and the more
    // link posts HomeBannerEvent(2) on the event bus for whichever subscriber handles it.
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
          //刷新
          case R.id.ll_refresh:
            loadData();
            break;
          //更多
          case R.id.ll_more:
            LogUtil.log("点击事件");
            EventBusHelper.eventBus.post(new EventMessages.HomeBannerEvent(2));
            break;
          default:
            break;
        }
      }
    });
  }

  /**
   * Recommendation request with signed parameters. onNetSuccess and onNetError match request code
   * 4097 to route the reply to buildItems or showError.
   */
  @Override public void loadData() {
    HttpClient.getInstance()
        .post(4097, RequestFactory.createSignedParams(api.recommend, "Recommend.json"), this);
  }

  /**
   * Notice count request with auth parameters under request code 4113, answered through the same
   * two callbacks.
   */
  void loadNoticeCount() {
    HttpClient.getInstance()
        .send(HttpMethod.POST, 4113, RequestFactory.createAuthParams(api.notice_num), this);
  }

  @Override public void onNetSuccess(SuccessResult result) {
    super.onNetSuccess(result);
    if (result.requestCode == 4097) {
      showContent();
      homeBean = JsonUtil.getGson().fromJson(result.data, JHomeBean.class);
      // An empty body decodes to null and leaves the rows as they were.
      if (homeBean != null) {
        buildItems();
      }
    }else if (result.requestCode == 4113) {
      JMessageBean jMessageBean = JsonUtil.getGson().fromJson(result.data, JMessageBean.class);
      if (jMessageBean != null && jMessageBean.data != null) {
        // The count drives both the in-app badge and the launcher badge set through JPush. For
        // example, 0 hides the badge and sets the launcher badge to 0, while 150 shows "99+" but
        // still passes 150 to setBadgeNumber.
        tvNum.setVisibility(jMessageBean.data.notice_num > 0 ? View.VISIBLE : View.GONE);
        tvNum.setText(jMessageBean.data.notice_num >= 100 ? "99+" : "" + jMessageBean.data.notice_num);
        JPushInterface.setBadgeNumber(context, jMessageBean.data.notice_num);
      }
    }
  }

  /**
   * A failed recommendation load switches to the error view with the server message. A failed
   * count load clears both badges rather than leaving a stale number.
   */
  @Override public void onNetError(ErrorResult error) {
    super.onNetError(error);
    if (error.requestCode == 4097) {
      showError(error.message);
    }else if (error.requestCode == 4113) {
      tvNum.setVisibility(View.GONE);
      JPushInterface.setBadgeNumber(context, 0);
    }
  }

  // 建立数据
  void buildItems() {
    // Each field is first read into a local. The rows then follow one of two fixed orders, chosen
    // by the same system-type and flavor test as the title bar. A row is added only when its data
    // is non-null and has entries, so the adapter gets no empty sections.
    JHomeBean.RecommendSubjectBean recommend_ts_topics = homeBean.recommend_ts_topics;
    JHomeBean.RecommendLecturerBean recommend_lecturer = homeBean.recommend_lecturer;
    JHomeBean.ClassListBean class_list = homeBean.class_list;
    JHomeBean.WebNewsInfoBean trainingBase = homeBean.trainingBase;//专业训练基地
    JHomeBean.WebNewsInfoBean trainingStyle = homeBean.trainingStyle;
    JHomeBean.WebNewsInfoBean sourceLink = homeBean.sourceLink;//教学资源链接
    JHomeBean.WeekCourseBean week_course = homeBean.week_course;//每周推荐课程
    List<JHomeBean.ExclusiveCourse> exclusive_course = homeBean.exclusive_course;//专属课程
    List<JHomeBean.RecommendCourseListBean> recommend_course_list = homeBean.recommend_course_list;//公开课
    List<JHomeBean.RecommendCourseListBean> nation_course_list = homeBean.nation_course_list;//国学经典列表
    List<JHomeBean.RecommendCategoryBean> recommend_category = homeBean.recommend_category;//推荐分类和课程
    List<JHomeBean.RecommendCategoryBean> recommend_law = homeBean.recommend_law;//法学课程
    List<JHomeBean.RecommendCategoryBean> guess_your_like = homeBean.guess_your_like;//猜你喜欢课程
    List<JHomeBean.RecommendSubjectBean> recommend_subject = homeBean.recommend_subject;//推荐专题
    List<JHomeBean.RecommendSubjectBean> subject_recommend = homeBean.subject_recommend;//推荐专题
    List<JHomeBean.InfoListBean> info_list = homeBean.info_list;
    JHomeBean.RecommendCategoryBean open_course = homeBean.open_course; // 公开课对应的分类
    JHomeBean.RecommendCategoryBean nation = homeBean.nation; // 国学对应的分类
    JHomeBean.RecommendCategoryBean subject_recommend_title = homeBean.subject_recommend_title; // 推荐专题标题
    JHomeBean.RecommendCategoryBean committee = homeBean.committee;
    JHomeBean.RecommendSubjectBean subject_study = homeBean.subject_study;
    JHomeBean.CoachInfoList coach_info_list = homeBean.coach_info_list;//专家教练
    JHomeBean.ClassListBean class_training_list = homeBean.class_training_list; //训练营
    String info_category = homeBean.info_category;
    String info_image = homeBean.info_image;
    List<JHomeBean.InfoImg> info_img = homeBean.info_img;
    List<JHomeBean.RecommendCategoryBean> recommend_course = homeBean.recommend_course;
    // A new list on each build, so a refresh replaces all rows instead of adding to the last
    // build.
    items = new ArrayList<>();

    // The banner row is added unconditionally and always sits at position 0, even when
    // recommend_big is null.
    items.add(new Multipleitem(Multipleitem.TYPE_banner, homeBean.recommend_big));
    // System type 3 outside the ccr_organ_bj flavor gets the image, committee, subject-study, law,
    // subject and guess-you-like rows. Every other case gets the news, class, course,
    // national-studies, coach, training and open-course rows.
    if (PreferenceHelper.getInstance().get("key_system_type", 2) == 3
        && !AppFlavor.getFlavor().equals("ccr_organ_bj")) {

      if (info_img != null && info_img.size() > 0) {
        items.add(new Multipleitem(Multipleitem.TYPE_info_image_list, info_img));
      }

      if (committee != null && committee.course != null && committee.course.size() > 0) {
        items.add(new Multipleitem(Multipleitem.TYPE_COMMITTEE, homeBean.committee));
      }

      if (subject_study != null && subject_study.subject != null && subject_study.subject.size()
          > 0) {
        items.add(new Multipleitem(Multipleitem.TYPE_SUBJECT_STUDY, homeBean.subject_study));
      }

      // One row per category that has courses. For example, three law categories with an empty
      // middle one give two TYPE_RECOMMEND_COURSE_law rows, in their original order.
      if (recommend_law != null
          && recommend_law.size()
          > 0) {
        for (int i = 0; i < recommend_law.size(); i++) {
          if (recommend_law.get(i) != null && recommend_law.get(i).course.size() > 0) {
            items.add(new Multipleitem(Multipleitem.TYPE_RECOMMEND_COURSE_law, recommend_law.get(i)));
          }
        }
      }

      // Here the title row is tied to subject_recommend having entries, so it only appears
      // directly before the subject_recommend row that follows.
      if (subject_recommend_title != null
          && subject_recommend != null
          && subject_recommend.size()
          > 0) {
        items.add(new Multipleitem(Multipleitem.TYPE_subject_recommend_title, subject_recommend_title));
      }

      if (subject_recommend != null && subject_recommend.size() > 0) {
        items.add(new Multipleitem(Multipleitem.TYPE_subject_recommend, subject_recommend));
      }

      if (guess_your_like != null && guess_your_like.size() > 0) {
        for (int i = 0; i < guess_your_like.size(); i++) {
          if (guess_your_like.get(i) != null && guess_your_like.get(i).course.size() > 0) {
            items.add(new Multipleitem(Multipleitem.TYPE_RECOMMEND_COURSE_like, guess_your_like.get(i)));
          }
        }
      }

      if (recommend_category != null && recommend_category.size() > 0) {
        for (int i = 0; i < recommend_category.size(); i++) {
          if (recommend_category.get(i) != null && recommend_category.get(i).course.size() > 0) {
            items.add(new Multipleitem(Multipleitem.TYPE_RECOMMEND_COURSE, recommend_category.get(i)));
          }
        }
      }

      if (recommend_subject != null && recommend_subject.size() > 0) {
        items.add(new Multipleitem(Multipleitem.TYPE_KEY_SUBJECT, recommend_subject));
      }

      if (recommend_ts_topics != null
          && recommend_ts_topics.subject != null
          && recommend_ts_topics.subject.size() > 0) {
        items.add(new Multipleitem(Multipleitem.TYPE_RECOMMEND_TOPICS, recommend_ts_topics));
      }
    } else {
      if (info_list != null && info_list.size() > 0) {
        items.add(new Multipleitem(Multipleitem.TYPE_NEWS, homeBean.info_list));
      }

      if (class_list != null && class_list.classX != null && class_list.classX.size() > 0) {
        items.add(new Multipleitem(Multipleitem.TYPE_CLASS, class_list));
      }

      if (recommend_course != null && recommend_course.size() > 0) {
        // Same per-category filtering as in the other branch, producing TYPE_RECOMMEND_COURSE_jg
        // rows.
        for (JHomeBean.RecommendCategoryBean recommendCategoryBean : recommend_course) {
          if (recommendCategoryBean != null && recommendCategoryBean.course.size() > 0) {
            items.add(new Multipleitem(Multipleitem.TYPE_RECOMMEND_COURSE_jg, recommendCategoryBean));
          }
        }
      }

      // The national-studies title only appears when its course list has entries, and the course
      // rows follow it directly.
      if (nation != null && nation_course_list != null && nation_course_list.size() > 0) {
        items.add(new Multipleitem(Multipleitem.TYPE_NATION, nation));
      }

      if (nation_course_list != null && nation_course_list.size() > 0) {
        for (JHomeBean.RecommendCourseListBean recommendCourseListBean : nation_course_list) {
          if (recommendCourseListBean.recommend_category.size() > 0) {
            items.add(new Multipleitem(Multipleitem.TYPE_NATION_COURSE, recommendCourseListBean));
          }
        }
      }

      if (coach_info_list != null
          && coach_info_list.info_list != null
          && coach_info_list.info_list.size() > 0) {
        items.add(new Multipleitem(Multipleitem.TYPE_SUBJECT_COACHINFOLIST, homeBean.coach_info_list));
      }

      if (class_training_list != null
          && class_training_list.classX != null
          && class_training_list.classX.size()
          > 0) {
        items.add(
            new Multipleitem(Multipleitem.TYPE_CLASS_training, homeBean.class_training_list));
      }

      // In this branch the title is tied to recommend_subject instead, matching the
      // TYPE_KEY_SUBJECT row placed after it.
      if (subject_recommend_title != null
          && recommend_subject != null
          && recommend_subject.size()
          > 0) {
        items.add(new Multipleitem(Multipleitem.TYPE_subject_recommend_title, subject_recommend_title));
      }

      if (recommend_subject != null && recommend_subject.size() > 0) {
        items.add(new Multipleitem(Multipleitem.TYPE_KEY_SUBJECT, recommend_subject));
      }

      // The open-course title needs both the category and a non-empty course list; buildItems
      // later records its position in openCourseIndex.
      if (open_course != null && recommend_course_list != null && recommend_course_list.size()
          > 0) {
        items.add(new Multipleitem(Multipleitem.TYPE_OPEN_COURSE, open_course));
      }

      // One TYPE_RECOMMEND_SMALL row for each entry, in list order.
      if (recommend_course_list != null && recommend_course_list.size() > 0) {
        for (int i = 0; i < recommend_course_list.size(); i++) {
          items.add(new Multipleitem(Multipleitem.TYPE_RECOMMEND_SMALL, recommend_course_list.get(i)));
        }
      }

      if (recommend_ts_topics != null
          && recommend_ts_topics.subject != null
          && recommend_ts_topics.subject.size() > 0) {
        items.add(new Multipleitem(Multipleitem.TYPE_RECOMMEND_TOPICS, recommend_ts_topics));
      }
    }

    // Rows read above that neither branch adds (lecturers, news columns, weekly courses, exclusive
    // courses), each only when it has entries.
    if (recommend_lecturer != null && recommend_lecturer.lecturer_category != null && recommend_lecturer.lecturer_category.size() > 0) {
      items.add(new Multipleitem(Multipleitem.RECOMMEND_LECTURER, recommend_lecturer));
    }
    // The row type is TYPE_TRAININGBASE plus the array index. This relies on the types for
    // training base, training style and source link being consecutive constants in that order.
    JHomeBean.WebNewsInfoBean[] newsRows = { trainingBase, trainingStyle, sourceLink };
    for (int i = 0; i < newsRows.length; i++) {
      if (newsRows[i] != null && newsRows[i].info != null && newsRows[i].info.size() > 0) {
        items.add(new Multipleitem(Multipleitem.TYPE_TRAININGBASE + i, newsRows[i]));
      }
    }
    if (week_course != null && week_course.subject != null && week_course.subject.size() > 0) {
      items.add(new Multipleitem(Multipleitem.TYPE_WEEK_COURSE, week_course));
    }
    if (exclusive_course != null) {
      for (JHomeBean.ExclusiveCourse exclusiveCourse : exclusive_course) {
        if (exclusiveCourse != null && exclusiveCourse.course != null && exclusiveCourse.course.size() > 0) {
          items.add(new Multipleitem(Multipleitem.TYPE_EXCLUSIVE_COURSE, exclusiveCourse));
        }
      }
    }

    // A footer row goes last, so itemCount - 1 below is its position.
    if (homeBean != null) {
      items.add(new Multipleitem(Multipleitem.TYPE_FOOTVIEW, null));
    }
    // itemCount counts the banner and the footer. For 12 rows, the divider treats position 11 as
    // the last row.
    adapter.setNewData(this.items);
    itemCount = items.size();
    // Records the last position of each title type for the divider. Each is added at most once per
    // build; a type this build lacks goes back to 0, the first row, which has no gap anyway.
    openCourseIndex = 0;
    nationIndex = 0;
    subjectTitleIndex = 0;
    for (int i = 0; i < items.size(); i++) {
      if (items.get(i).getItemType() == Multipleitem.TYPE_OPEN_COURSE) {
        openCourseIndex = i;
      }
      if (items.get(i).getItemType() == Multipleitem.TYPE_NATION) {
        nationIndex = i;
      }
      if (items.get(i).getItemType() == Multipleitem.TYPE_subject_recommend_title) {
        subjectTitleIndex = i;
      }
    }
  }

  /**
   * The left title-bar icon, set to a scan image in initViewData, opens the scanner with the
   * scanner_login title and 0 as its last argument. The right icon opens the message list and the
   * suggest icon opens the suggestion screen.
   */
  @OnClick({ R.id.iv_back, R.id.iv_right, R.id.iv_suggest }) public void onViewClicked(View view) {
    Intent intent = new Intent();
    switch (view.getId()) {
      case R.id.iv_back:
        ScannerActivity.start(context, context.getString(R.string.scanner_login), 0);
        break;
      case R.id.iv_right:
        intent.setClass(context, MessageListActivity.class);
        startActivity(intent);
        break;
      case R.id.iv_suggest:
        intent.setClass(context, SuggestActivity.class);
        startActivity(intent);
        break;
    }
  }

  /**
   * Draws a bottom line in the background color under each row: width 10 for normal rows and 0 for
   * rows that sit flush against the next.
   */
  private class DividerDecoration extends Y_DividerItemDecoration {
    private DividerDecoration(Context context) {
      super(context);
    }

    /**
     * For example, with 12 rows, openCourseIndex 7 and the other two titles absent (0), positions
     * 0, 1, 7 and 11 get width 0 and every other row gets width 10.
     */
    @Override public Y_Divider getDivider(int itemPosition) {
      // 前两项、标题项和最后一项下方不留间距
      if (itemPosition == 0
          || itemPosition == 1
          || itemPosition == openCourseIndex
          || itemPosition == (itemCount - 1)
          || itemPosition == nationIndex
          || itemPosition == subjectTitleIndex) {
        return new Y_DividerBuilder().setBottomSideLine(true, MyApplication.getResColor(R.color.colorBg), 0, 0, 0).create();
      }

      return new Y_DividerBuilder().setBottomSideLine(true, MyApplication.getResColor(R.color.colorBg), 10, 0, 0).create();
    }
  }
}
