/*
 * Connects the course detail screen's views to fields on the activity. These cover the tab header,
 * the content pager, the audio panel with its seek bar and playback buttons, the speed control and
 * the favorite icon. Ten tap targets listed in CLICK_IDS share one debouncing listener that calls
 * onViewClicked, and their views are stored at matching indexes in clickViews so unbind can detach
 * them. Only view_line1 is optional and may stay null; every other view is required, so a layout
 * missing any of them makes the constructor throw. unbind clears all fields, removes the listeners
 * and then calls the base unbind.
 */
package com.callerix.ccr_organ.ui;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.view.NoScrollViewPager;

public class CourseDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CourseDetailActivity target;

  /**
   * Static and shared by all instances; the order here sets each view's slot in clickViews. Some
   * of these ids, such as tv_join and iv_video_back, are also bound to fields below, so one view
   * can be both a field and a click target.
   */
  private static final int[] CLICK_IDS = {R.id.iv_video_back, R.id.tv_join, R.id.iv_audio_dismiss, R.id.iv_audio_play,
      R.id.iv_audio_right, R.id.ivLast, R.id.ivPlayOrPause, R.id.ivNext, R.id.tv_multiple, R.id.iv_favorite};

  /**
   * Sized from CLICK_IDS so both arrays have the same length. unbind expects every slot to be
   * filled.
   */
  private View[] clickViews = new View[CLICK_IDS.length];

  /**
   * Must be called on the main thread, as the annotation states.
   */
  @UiThread
  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // The tv_join view is bound to tvJoinOrComment, whose name differs from the id.
    target.tvJoinOrComment = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoinOrComment'", TextView.class);
    target.tlTopIndicator = Utils.findRequiredViewAsType(source, R.id.tl_top_indicator, "field 'tlTopIndicator'", TabLayout.class);
    target.pageContent = Utils.findRequiredViewAsType(source, R.id.page_content, "field 'pageContent'", NoScrollViewPager.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.main_linear, "field 'mLinearLayout'", LinearLayout.class);
    target.rlTlTop = Utils.findRequiredViewAsType(source, R.id.rl_tl_top, "field 'rlTlTop'", RelativeLayout.class);
    target.rlFragment = Utils.findRequiredViewAsType(source, R.id.rl_fragment, "field 'rlFragment'", RelativeLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.rlAudioLayout = Utils.findRequiredViewAsType(source, R.id.rl_audio_layout, "field 'rlAudioLayout'", RelativeLayout.class);
    target.rlMainView = Utils.findRequiredViewAsType(source, R.id.rl_main_view, "field 'rlMainView'", RelativeLayout.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.audioPage = Utils.findRequiredViewAsType(source, R.id.audio_page, "field 'audioPage'", ViewPager.class);
    // ivVideoBack, the audio buttons and the player buttons are looked up again in the loop below,
    // which only attaches listeners.
    target.ivVideoBack = Utils.findRequiredViewAsType(source, R.id.iv_video_back, "field 'ivVideoBack'", ImageView.class);
    target.ivAudioDismiss = Utils.findRequiredViewAsType(source, R.id.iv_audio_dismiss, "field 'ivAudioDismiss'", ImageView.class);
    target.ivAudioRight = Utils.findRequiredViewAsType(source, R.id.iv_audio_right, "field 'ivAudioRight'", ImageView.class);
    target.ivAudioPlay = Utils.findRequiredViewAsType(source, R.id.iv_audio_play, "field 'ivAudioPlay'", ImageView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tvTotalTime, "field 'tvTotalTime'", TextView.class);
    target.musicSeekBar = Utils.findRequiredViewAsType(source, R.id.musicSeekBar, "field 'musicSeekBar'", SeekBar.class);
    target.ivLast = Utils.findRequiredViewAsType(source, R.id.ivLast, "field 'ivLast'", ImageView.class);
    target.ivPlayOrPause = Utils.findRequiredViewAsType(source, R.id.ivPlayOrPause, "field 'ivPlayOrPause'", ImageView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.ivNext, "field 'ivNext'", ImageView.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tvCurrentTime, "field 'tvCurrentTime'", TextView.class);
    target.tvMultiple = Utils.findRequiredViewAsType(source, R.id.tv_multiple, "field 'tvMultiple'", TextView.class);
    target.llMultiple = Utils.findRequiredViewAsType(source, R.id.ll_multiple, "field 'llMultiple'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // Only the pad layout has view_line1.
    target.view_line1 = Utils.findOptionalViewAsType(source, R.id.view_line1, "field 'view_line1'", View.class);
    target.ivFavoriteLogo = Utils.findRequiredViewAsType(source, R.id.iv_favorite_logo, "field 'ivFavoriteLogo'", ImageView.class);
    // Every click target calls onViewClicked, which switches on the view id.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    };
    // Each id is looked up as required and given the shared listener. A missing id throws with a
    // message naming onViewClicked.
    for (int i = 0; i < CLICK_IDS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(listener);
    }
  }

  @Override
  public void unbind() {
    CourseDetailActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running the clean-up again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJoinOrComment = null;
    target.tlTopIndicator = null;
    target.pageContent = null;
    target.mLinearLayout = null;
    target.rlTlTop = null;
    target.rlFragment = null;
    target.layoutBottom = null;
    target.rlAudioLayout = null;
    target.rlMainView = null;
    target.tvCourseTitle = null;
    target.audioPage = null;
    target.ivVideoBack = null;
    target.ivAudioDismiss = null;
    target.ivAudioRight = null;
    target.ivAudioPlay = null;
    target.tvTotalTime = null;
    target.musicSeekBar = null;
    target.ivLast = null;
    target.ivPlayOrPause = null;
    target.ivNext = null;
    target.tvCurrentTime = null;
    target.tvMultiple = null;
    target.llMultiple = null;
    target.llBottom = null;
    // view_line1 is cleared like the others, even though it may already be null because that view
    // is optional.
    target.view_line1 = null;
    target.ivFavoriteLogo = null;

    for (int i = 0; i < clickViews.length; i++) {
      // Every slot was set in the constructor, so each clickable view loses its listener here.
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }

    // The base unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
