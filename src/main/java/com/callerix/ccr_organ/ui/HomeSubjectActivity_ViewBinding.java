/*
 * Connects HomeSubjectActivity to its layout after the superclass binding. It stores the list, the
 * introduction block, the introduction text and its toggle in the activity. It also routes clicks
 * on the toggle, the back button and tv_right to onViewClicked. unbind releases the four fields
 * and the three listeners before calling the superclass, and it refuses a second call.
 */
package com.callerix.ccr_organ.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_organ.R;

/**
 * ButterKnife注入
 *
 */
public class HomeSubjectActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * unbind clears this, so a null target means the bindings are already gone.
   */
  private HomeSubjectActivity target;

  private View viewCh;
  private View viewBack;
  private View viewRight;

  @UiThread
  public HomeSubjectActivity_ViewBinding(final HomeSubjectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_introduction = Utils.findRequiredViewAsType(source, R.id.ll_introduction, "field 'll_introduction'", LinearLayout.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    // tv_ch is both a field and a click source, so it is cast and also kept in viewCh for unbind.
    view = Utils.findRequiredView(source, R.id.tv_ch, "field 'tv_ch' and method 'onViewClicked'");
    target.tv_ch = Utils.castView(view, R.id.tv_ch, "field 'tv_ch'", TextView.class);
    viewCh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_right gets no field here; only its click is bound, and viewRight keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeSubjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ll_introduction = null;
    target.tv_intro = null;
    target.tv_ch = null;

    // Detaching each listener drops the listener's hold on the activity once unbind has run.
    viewCh.setOnClickListener(null);
    viewCh = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRight.setOnClickListener(null);
    viewRight = null;

    super.unbind();
  }
}
