/*
 * Shows the learning center: the user's profile header and a set of rows that each open another
 * screen. onStart refreshes the header from MyApplication's user info. It also sets row visibility
 * from the system type, the build flavor and StudyConfig's course mode, so changes show up each
 * time the fragment becomes visible. onViewClicked maps each row id to its target, passing
 * CourseListActivity a title and a numeric mode for the course lists.
 */
package com.callerix.ccr_organ.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.ui.BaseWebActivity;
import com.callerix.ccr_organ.ui.CourseListActivity;
import com.callerix.ccr_organ.ui.DownloadManageActivity;
import com.callerix.ccr_organ.ui.LearnInterestActivity;
import com.callerix.ccr_organ.ui.LearnRecordActivity;
import com.callerix.ccr_organ.ui.MyClassActivity;
import com.callerix.ccr_organ.ui.PersonalInfoActivity;
import com.callerix.ccr_organ.ui.ResourceDownloadActivity;
import com.callerix.ccr_organ.ui.SetActivity;
import com.callerix.ccr_organ.util.AppFlavor;
import com.callerix.ccr_organ.util.ImageUtil.ImageLoader;
import com.callerix.ccr_organ.util.PreferenceHelper;
import com.makeramen.roundedimageview.RoundedImageView;

public class LearnCenterFragment extends BaseFragment {
  @BindView(R.id.iv_avatar)
  RoundedImageView ivAvatar;
  @BindView(R.id.tv_username)
  TextView tvUsername;
  @BindView(R.id.tv_user_info)
  TextView tvUserInfo;
  @BindView(R.id.rl_course_obligatory)  //必修
      RelativeLayout rlCourseObligatory;
  @BindView(R.id.rl_course_elective)  //选修
      RelativeLayout rlCourseElective;
  @BindView(R.id.rl_course_un_complete)   //未学完
      RelativeLayout rlCourseUnComplete;
  @BindView(R.id.rl_recourse_download) RelativeLayout rlRecourseDownload;
  @BindView(R.id.rl_class)
  RelativeLayout rlClass;
  @BindView(R.id.rl_set)
  RelativeLayout rlSet;
  @Override
  public int getLayoutId() {
    return R.layout.fragment_learn_center;
  }
  @Override public void initViewData() {

  }


  @Override public void onStart() {
    super.onStart();
    // The class row is shown and settings hidden only when the system type is not 3 and the flavor
    // is not ccr_organ_bj. Otherwise both keep whatever the layout declares.
    if (!(PreferenceHelper.getInstance().get("key_system_type", 2) == 3
        || AppFlavor.getFlavor().equals("ccr_organ_bj"))) {
      rlClass.setVisibility(View.VISIBLE);
      rlSet.setVisibility(View.GONE);
    }
    ImageLoader.load(MyApplication.getUserInfo().avatar, ivAvatar);
    tvUsername.setText(MyApplication.getUserInfo().realname);
    tvUserInfo.setText(MyApplication.getUserInfo().position);
    // Course mode 0 shows the required and elective rows and hides the unfinished row. Any other
    // mode is the reverse, so exactly one of the two groups is visible.
    rlCourseObligatory.setVisibility(
        StudyConfig.getCourseMode() == 0
            ? View.VISIBLE
            : View.GONE);
    rlCourseElective.setVisibility(
        StudyConfig.getCourseMode() == 0  ? View.VISIBLE : View.GONE);
    rlCourseUnComplete.setVisibility(
        StudyConfig.getCourseMode() == 0  ? View.GONE : View.VISIBLE);
    // The ccr_xczx flavor hides resource download and uses white for the user name; every other
    // flavor shows the row and uses black.
    rlRecourseDownload.setVisibility(AppFlavor.getFlavor().equals("ccr_xczx") ?View.GONE : View.VISIBLE);
    tvUsername.setTextColor(MyApplication.getResColor(AppFlavor.getFlavor().equals("ccr_xczx") ?R.color.bg_white : R.color.black));
  }

  @Override public void onResume() {
    super.onResume();
    // Reloads the avatar on every resume, on top of the load in onStart.
    ImageLoader.load(MyApplication.getUserInfo().avatar, ivAvatar);
  }
  /**
   * Ids such as rl_course_finish, rl_exam and view_top are only click targets and have no bound
   * field.
   */
  @OnClick(
      { R.id.rl_course_obligatory, R.id.rl_course_elective, R.id.rl_course_un_complete, R.id.rl_course_finish, R.id.rl_learn_download, R.id.rl_learn_record, R.id.rl_learn_collect, R.id.rl_interest, R.id.rl_set, R.id.rl_exam, R.id.rl_class, R.id.rl_recourse_download, R.id.view_top })
  public void onViewClicked(View view) {
    Intent it = new Intent();
    // Each course list opens with its title string and a distinct mode number: 102, 101, 11, 104
    // or 105.
    switch (view.getId()) {
      case R.id.rl_course_obligatory:  //必修课
        CourseListActivity.start(context, getResources().getString(R.string.learn_bx), 102, null);
        break;
      case R.id.rl_course_elective: //选修
        CourseListActivity.start(context, getResources().getString(R.string.learn_xx), 101, null);
        break;
      case R.id.rl_course_un_complete: //未完成
        CourseListActivity.start(context, getResources().getString(R.string.learn_un), 11, null);
        break;
      case R.id.rl_course_finish:  //已完成
        CourseListActivity.start(context, getResources().getString(R.string.learn_finish), 104, null);
        break;
      case R.id.rl_learn_download: //学习的下载
        it.setClass(context, DownloadManageActivity.class);
        startActivity(it);
        break;
      case R.id.rl_learn_record: //学习记录
        it.setClass(context, LearnRecordActivity.class);
        startActivity(it);
        break;
      case R.id.rl_learn_collect: //学习收藏
        CourseListActivity.start(context, getResources().getString(R.string.learn_collect), 105, null);
        break;
      case R.id.rl_interest:  //兴趣
        it.setClass(context, LearnInterestActivity.class);
        it.putExtra("type", 1);
        startActivity(it);
        break;
      case R.id.rl_set: //设置
        it.setClass(context, SetActivity.class);
        startActivity(it);
        break;
      case R.id.rl_exam: //专项考试
        it.setClass(context, BaseWebActivity.class);
        // The exam page URL is api.exam_user_list with the logged-in user id appended as the
        // user_id query parameter. BaseWebActivity also gets a title and type -1.
        it.putExtra("url", api.exam_user_list + "?user_id=" + MyApplication.getLoginUserId());
        it.putExtra("title", getResources().getString(R.string.designated_exam));
        it.putExtra("type", -1);
        startActivity(it);
        break;
      case R.id.rl_class:
        it.setClass(context, MyClassActivity.class);
        startActivity(it);
        break;
      case R.id.rl_recourse_download:
        it.setClass(context, ResourceDownloadActivity.class);
        startActivity(it);
        break;
      case R.id.view_top: //基本信息
        it.setClass(context, PersonalInfoActivity.class);
        startActivity(it);
        break;
      default:
        break;
    }
  }
}
