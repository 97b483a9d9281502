/*
 * Connects the learning center fragment's profile views and course rows to its fields, and sends
 * taps on thirteen views to its onViewClicked handler. The click targets are listed by id in
 * clickIds, and their views are stored at matching indexes in clickViews, so the constructor and
 * unbind walk them in the same order. Some ids, such as the obligatory course row, both fill a
 * field and take a click. unbind nulls the fields, detaches every listener and then calls the base
 * unbind.
 */
package com.callerix.ccr_organ.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_organ.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class LearnCenterFragment_ViewBinding extends BaseFragment_ViewBinding {
  private LearnCenterFragment target;

  /**
   * The order of this list sets the slot each view takes in clickViews. clickViews is sized from
   * this list, so adding an id here also grows that array.
   */
  private final int[] clickIds = {R.id.rl_course_obligatory, R.id.rl_course_elective, R.id.rl_course_un_complete,
      R.id.rl_course_finish, R.id.rl_learn_download, R.id.rl_learn_record, R.id.rl_learn_collect, R.id.rl_interest,
      R.id.rl_set, R.id.rl_exam, R.id.rl_class, R.id.rl_recourse_download, R.id.view_top};

  /**
   * Filled by the constructor. unbind calls setOnClickListener on every slot, so all of them must
   * be set.
   */
  private final View[] clickViews = new View[clickIds.length];

  @UiThread
  public LearnCenterFragment_ViewBinding(final LearnCenterFragment target, View source) {
    super(target, source);

    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
    target.rlCourseObligatory = Utils.findRequiredViewAsType(source, R.id.rl_course_obligatory, "field 'rlCourseObligatory'", RelativeLayout.class);
    target.rlCourseElective = Utils.findRequiredViewAsType(source, R.id.rl_course_elective, "field 'rlCourseElective'", RelativeLayout.class);
    target.rlCourseUnComplete = Utils.findRequiredViewAsType(source, R.id.rl_course_un_complete, "field 'rlCourseUnComplete'", RelativeLayout.class);
    target.rlRecourseDownload = Utils.findRequiredViewAsType(source, R.id.rl_recourse_download, "field 'rlRecourseDownload'", RelativeLayout.class);
    target.rlClass = Utils.findRequiredViewAsType(source, R.id.rl_class, "field 'rlClass'", RelativeLayout.class);
    target.rlSet = Utils.findRequiredViewAsType(source, R.id.rl_set, "field 'rlSet'", RelativeLayout.class);
    for (int i = 0; i < clickIds.length; i++) {
      // A missing id throws here with a message naming onViewClicked, so every listed id must
      // exist in the layout.
      View view = Utils.findRequiredView(source, clickIds[i], "method 'onViewClicked'");
      clickViews[i] = view;
      // Each view gets its own debouncing listener. All of them call the same handler, passing the
      // tapped view.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    LearnCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvUsername = null;
    target.tvUserInfo = null;
    target.rlCourseObligatory = null;
    target.rlCourseElective = null;
    target.rlCourseUnComplete = null;
    target.rlRecourseDownload = null;
    target.rlClass = null;
    target.rlSet = null;

    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }

    super.unbind();
  }
}
