/*
 * Assigns CategoryObjectFragment's two list fields, rv_category and recyclerView, from the given
 * root by id after the base bindings. unbind nulls both and then lets the base clear its own. Each
 * lookup is required, so a layout without either id fails at bind time.
 */
package com.callerix.ccr_organ.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.callerix.ccr_organ.R;

public class CategoryObjectFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CategoryObjectFragment target;

  @UiThread
  public CategoryObjectFragment_ViewBinding(CategoryObjectFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CategoryObjectFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategory = null;
    target.recyclerView = null;

    super.unbind();
  }
}
