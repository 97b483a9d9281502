/*
 * Connects HomeFragment's bound fields and click handlers to views in its layout, on top of the
 * base fragment bindings. The suggest, back and right icons each get a debouncing click listener
 * that forwards to onViewClicked. Their View objects are kept so unbind can detach those
 * listeners. unbind is meant to run once: it nulls the fragment's fields, removes the listeners
 * and then calls the base unbind, and a second call throws IllegalStateException.
 */
package com.callerix.ccr_organ.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_organ.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeFragment fragment;

  private View suggestView;

  private View backView;

  private View rightView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment fragment, View source) {
    super(fragment, source);
    this.fragment = fragment;

    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    fragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    // iv_suggest is both a field and a click target, so it is looked up once and then cast to
    // ImageView. iv_back and iv_right are only click targets here.
    view = Utils.findRequiredView(source, R.id.iv_suggest, "field 'ivSuggest' and method 'onViewClicked'");
    fragment.ivSuggest = Utils.castView(view, R.id.iv_suggest, "field 'ivSuggest'", ImageView.class);
    suggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.recyclerView = null;
    fragment.refreshLayout = null;
    fragment.ivSuggest = null;
    fragment.tvNum = null;

    // Listeners are removed before the kept views are dropped, so those views no longer hold
    // callbacks into the fragment.
    suggestView.setOnClickListener(null);
    suggestView = null;
    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;

    super.unbind();
  }
}
