/*
 * Links a CelaThematicClassFragment to its layout. The constructor lets the parent binding run,
 * then finds the tab strip and the recycler view by id and stores them in the fragment. unbind
 * clears these fields and then calls the parent's unbind.
 */
package com.callerix.ccr_organ.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.callerix.ccr_organ.R;

public class CelaThematicClassFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CelaThematicClassFragment target;

  @UiThread
  public CelaThematicClassFragment_ViewBinding(CelaThematicClassFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tlTopIndicator = Utils.findRequiredViewAsType(source, R.id.tl_top_indicator, "field 'tlTopIndicator'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CelaThematicClassFragment target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTopIndicator = null;
    target.recyclerView = null;

    super.unbind();
  }
}
