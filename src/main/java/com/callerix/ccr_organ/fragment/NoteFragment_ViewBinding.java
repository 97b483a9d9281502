/*
 * Binds NoteFragment's title bar and web view. After the base binding, the constructor looks up
 * root_title and webView in source by id and stores them in the fragment. unbind nulls both fields
 * and then runs the base unbind.
 */
package com.callerix.ccr_organ.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.callerix.ccr_organ.R;

public class NoteFragment_ViewBinding extends BaseWebFragment_ViewBinding {
  private NoteFragment target;

  @UiThread
  public NoteFragment_ViewBinding(NoteFragment target, View source) {
    super(target, source);

    this.target = target;

    target.root_title = Utils.findRequiredViewAsType(source, R.id.root_title, "field 'root_title'", RelativeLayout.class);
    // findRequiredViewAsType throws when the id is absent or the view has another type, so the
    // layout must contain both views.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    NoteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_title = null;
    target.webView = null;

    super.unbind();
  }
}
