/*
 * Finds each view SearchActivity needs in the inflated layout, stores it in the activity's fields,
 * and sends clicks on the clean-history and cancel views to onViewClicked through debouncing
 * listeners. The constructor does all binding on the UI thread. unbind reverses it once: it nulls
 * the activity's fields, detaches both listeners, and then lets the superclass clear its own
 * bindings.
 */
package com.callerix.ccr_organ.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_organ.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so unbind can clear the activity's fields. It is set to null afterwards, which marks the
   * bindings as cleared.
   */
  private SearchActivity target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View viewCleanSearch;

  private View viewCancel;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails with the quoted description if the view is missing or is not of the given type.
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'edSearch'", EditText.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
    target.llHotRearch = Utils.findRequiredViewAsType(source, R.id.ll_hot_rearch, "field 'llHotRearch'", LinearLayout.class);
    target.viewSpilt = Utils.findRequiredView(source, R.id.view_spilt, "field 'viewSpilt'");
    // tv_clean_search is bound both as a field and as a click target.
    view = Utils.findRequiredView(source, R.id.tv_clean_search, "field 'tvCleanSearch' and method 'onViewClicked'");
    target.tvCleanSearch = Utils.castView(view, R.id.tv_clean_search, "field 'tvCleanSearch'", TextView.class);
    viewCleanSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvSearchTv = Utils.findRequiredViewAsType(source, R.id.rv_search_tv, "field 'rvSearchTv'", RecyclerView.class);
    target.llNewRearch = Utils.findRequiredViewAsType(source, R.id.ll_new_rearch, "field 'llNewRearch'", LinearLayout.class);
    target.llSearchView = Utils.findRequiredViewAsType(source, R.id.ll_search_view, "field 'llSearchView'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // tv_cancel is only a click target and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSearch = null;
    target.flowlayout = null;
    target.llHotRearch = null;
    target.viewSpilt = null;
    target.tvCleanSearch = null;
    target.rvSearchTv = null;
    target.llNewRearch = null;
    target.llSearchView = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    viewCleanSearch.setOnClickListener(null);
    viewCleanSearch = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    super.unbind();
  }
}
