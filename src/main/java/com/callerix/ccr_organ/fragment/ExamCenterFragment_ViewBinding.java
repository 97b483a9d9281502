/*
 * Binds the exam center fragment's required WebView on top of the base web fragment's bindings. On
 * unbind it clears that reference before handing off to the base class, and a second unbind call
 * throws IllegalStateException because the fragment reference is already null.
 */
package com.callerix.ccr_organ.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.callerix.ccr_organ.R;

public class ExamCenterFragment_ViewBinding extends BaseWebFragment_ViewBinding {
  private ExamCenterFragment fragment;

  @UiThread
  public ExamCenterFragment_ViewBinding(ExamCenterFragment fragment, View source) {
    super(fragment, source);
    this.fragment = fragment;

    fragment.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    ExamCenterFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.webView = null;

    super.unbind();
  }
}
