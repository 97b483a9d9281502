/*
 * Binds the question detail screen's views into the activity's fields and routes taps on the back
 * icon to the activity's onViewClicked, and unbind undoes both. The constructor looks each view up
 * in source, so it must run after the layout is inflated, and each lookup throws when its id is
 * missing from that layout. unbind clears target before anything else, so a second call throws
 * instead of touching fields that are already null.
 */
package com.callerix.ccr_organ.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_organ.R;

public class QuestionDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QuestionDetailActivity target;

  /**
   * Held only so unbind can detach its click listener; the back view itself is not stored on the
   * activity.
   */
  private View backView;

  @UiThread
  public QuestionDetailActivity_ViewBinding(final QuestionDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup names its field in the failure message, so a missing or mistyped view
    // reports which binding failed.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvPublisher = Utils.findRequiredViewAsType(source, R.id.tv_publisher, "field 'tvPublisher'", TextView.class);
    target.tvReleaseTime = Utils.findRequiredViewAsType(source, R.id.tv_release_time, "field 'tvReleaseTime'", TextView.class);
    target.llAnswer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'llAnswer'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.tvAnswerTime = Utils.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'tvAnswerTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
    target.tvPublisher = null;
    target.tvReleaseTime = null;
    target.llAnswer = null;
    target.ivAvatar = null;
    target.tvUsername = null;
    target.tvAnswer = null;
    target.tvAnswerTime = null;

    // Removing the listener drops the anonymous class's captured reference to the activity before
    // the view reference is cleared.
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
