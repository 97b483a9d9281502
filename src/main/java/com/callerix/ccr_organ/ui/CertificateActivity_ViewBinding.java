/*
 * Connects CertificateActivity to its layout. The constructor first lets the base binding handle
 * the shared views. It then finds each required view by id, stores it in the activity's fields,
 * and attaches debounced click listeners to the back and right icons, both of which call
 * onViewClicked. unbind reverses all of this and can run only once per binding.
 */
package com.callerix.ccr_organ.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_organ.R;

public class CertificateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CertificateActivity target;

  /**
   * These listener views are kept so that unbind can detach their click listeners.
   */
  private View ivRightView;
  private View backView;

  @UiThread
  public CertificateActivity_ViewBinding(final CertificateActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // iv_right is both a bound field and a click target. It is found once as a plain View, which
    // keeps it for the listener, and then cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not start two downloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    target.tvBianhao = Utils.findRequiredViewAsType(source, R.id.tv_bianhao, "field 'tvBianhao'", TextView.class);
    target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'tvSubjectName'", TextView.class);
    target.tvBranchName = Utils.findRequiredViewAsType(source, R.id.tv_branch_name, "field 'tvBranchName'", TextView.class);
    target.tvCertificateTime = Utils.findRequiredViewAsType(source, R.id.tv_certificate_time, "field 'tvCertificateTime'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.iv_zhengshu = Utils.findRequiredViewAsType(source, R.id.iv_zhengshu, "field 'iv_zhengshu'", ImageView.class);
    // iv_back has no field in the activity. Only the view is kept here, so its listener can be
    // cleared later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CertificateActivity target = this.target;
    // A second call to unbind throws an exception instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRight = null;
    target.tvTitleBar = null;
    target.tvBianhao = null;
    target.tvSubjectName = null;
    target.tvBranchName = null;
    target.tvCertificateTime = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.iv_zhengshu = null;

    ivRightView.setOnClickListener(null);
    ivRightView = null;
    backView.setOnClickListener(null);
    backView = null;

    // The base binding is released last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
