/*
 * Links a ClassCourseExpandFragment to its layout. After the parent binding runs, it finds each
 * view by id, stores it in the fragment's fields, and gives the two filter tabs click listeners
 * that call onViewClicked. The two tab views are also kept in this object so unbind can remove
 * those listeners. unbind then clears the fragment's fields, removes the listeners, and finally
 * calls the parent's unbind.
 */
package com.callerix.ccr_organ.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_organ.R;

public class ClassCourseExpandFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ClassCourseExpandFragment target;

  /**
   * Kept here so unbind can detach the click listener after the fragment's own fields have been
   * cleared.
   */
  private View electiveTabView;
  private View completedTabView;

  @UiThread
  public ClassCourseExpandFragment_ViewBinding(final ClassCourseExpandFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.tvA = Utils.findRequiredViewAsType(source, R.id.tv_A, "field 'tvA'", TextView.class);
    target.tvB = Utils.findRequiredViewAsType(source, R.id.tv_B, "field 'tvB'", TextView.class);
    target.expandList = Utils.findRequiredViewAsType(source, R.id.expand_list, "field 'expandList'", ExpandableListView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mContentLayout'", RelativeLayout.class);
    View view;
    // Looked up as a plain View so one lookup serves both the field and the click listener. The
    // description names both and is used in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_tabA, "field 'mElectiveView' and method 'onViewClicked'");
    target.mElectiveView = Utils.castView(view, R.id.rl_tabA, "field 'mElectiveView'", RelativeLayout.class);
    electiveTabView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap shows the menu
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tabB, "field 'mCompletedView' and method 'onViewClicked'");
    target.mCompletedView = Utils.castView(view, R.id.rl_tabB, "field 'mCompletedView'", RelativeLayout.class);
    completedTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tlTopIndicator = Utils.findRequiredViewAsType(source, R.id.tl_top_indicator, "field 'tlTopIndicator'", TabLayout.class);
    target.rlTlTop = Utils.findRequiredViewAsType(source, R.id.rl_tl_top, "field 'rlTlTop'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", LinearLayout.class);
    target.rlCustomizedTwo = Utils.findRequiredViewAsType(source, R.id.rl_customized_two, "field 'rlCustomizedTwo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ClassCourseExpandFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvA = null;
    target.tvB = null;
    target.expandList = null;
    target.mContentLayout = null;
    target.mElectiveView = null;
    target.mCompletedView = null;
    target.tlTopIndicator = null;
    target.rlTlTop = null;
    target.tabLayout = null;
    target.rlCustomizedTwo = null;

    // Removing the listeners means the tab views no longer hold a reference to the fragment.
    electiveTabView.setOnClickListener(null);
    electiveTabView = null;
    completedTabView.setOnClickListener(null);
    completedTabView = null;

    super.unbind();
  }
}
