/*
 * Connects LecturerIntroFragment to its inflated layout. After the base binding, the constructor
 * finds the view with id recyclerView in source and stores it in the fragment's field. unbind
 * clears that field before the base unbind.
 */
package com.callerix.ccr_organ.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.callerix.ccr_organ.R;

public class LecturerIntroFragment_ViewBinding extends BaseFragment_ViewBinding {
  private LecturerIntroFragment target;

  @UiThread
  public LecturerIntroFragment_ViewBinding(LecturerIntroFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LecturerIntroFragment target = this.target;
    // A second unbind is rejected, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
