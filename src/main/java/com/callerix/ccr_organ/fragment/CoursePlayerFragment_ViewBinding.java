/*
 * Connects the course player fragment's layout views to its fields, and sends taps on the play
 * icon, the speed label and the full-screen icon to the fragment's single onViewClicked handler.
 * The constructor finds each view by id in the source view and throws if a required one is
 * missing. unbind reverses this: it nulls the fields, detaches the three listeners and then calls
 * the base unbind.
 */
package com.callerix.ccr_organ.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_organ.R;

public class CoursePlayerFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Kept so unbind can clear the fragment's fields. It is set to null on unbind, which is how a
   * second unbind is detected.
   */
  private CoursePlayerFragment target;

  /**
   * The three clicked views are kept only so unbind can remove their listeners. The full-screen
   * icon has no field on the fragment and is held here alone.
   */
  private View viewPlay;

  private View viewSpeed;

  private View viewFullScreen;

  @UiThread
  public CoursePlayerFragment_ViewBinding(final CoursePlayerFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rlPlayer = Utils.findRequiredViewAsType(source, R.id.rl_player, "field 'rlPlayer'", RelativeLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.tvScoName = Utils.findRequiredViewAsType(source, R.id.tv_sco_name, "field 'tvScoName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    viewPlay = view;
    // The debouncing listener drops a tap that follows another too closely, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onViewClicked'");
    target.tvSpeed = Utils.castView(view, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    viewSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_full_screen, "method 'onViewClicked'");
    viewFullScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CoursePlayerFragment target = this.target;
    // Unbinding twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPlayer = null;
    target.videoView = null;
    target.tvScoName = null;
    target.tvTime = null;
    target.sbProgress = null;
    target.ivPlay = null;
    target.tvSpeed = null;

    // Each anonymous listener captures the fragment, so it is removed to stop the views from
    // keeping the fragment reachable.
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewSpeed.setOnClickListener(null);
    viewSpeed = null;
    viewFullScreen.setOnClickListener(null);
    viewFullScreen = null;

    super.unbind();
  }
}
