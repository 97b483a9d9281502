/*
 * Binds SmartPartyBuildingFragment's list. After the base binding, the constructor finds
 * recyclerView in source by id and stores it in the fragment. unbind clears it before the base
 * unbind.
 */
package com.callerix.ccr_organ.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.callerix.ccr_organ.R;

public class SmartPartyBuildingFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SmartPartyBuildingFragment target;

  @UiThread
  public SmartPartyBuildingFragment_ViewBinding(SmartPartyBuildingFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SmartPartyBuildingFragment target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
