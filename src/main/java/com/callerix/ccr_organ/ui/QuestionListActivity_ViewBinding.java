/*
 * Connects QuestionListActivity to its layout. The constructor looks up the list and the add
 * button, stores them in the activity's fields, and routes clicks on the add button and the back
 * icon to onViewClicked. Both lookups are required, so a layout missing either id fails at bind
 * time. unbind reverses this by clearing the fields and listeners, and it may run only once.
 */
package com.callerix.ccr_organ.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_organ.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class QuestionListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QuestionListActivity target;

  private View viewTvAddQuestion;

  private View viewIvBack;

  @UiThread
  public QuestionListActivity_ViewBinding(final QuestionListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_question, "field 'tvAddQuestion' and method 'onViewClicked'");
    target.tvAddQuestion = Utils.castView(view, R.id.tv_add_question, "field 'tvAddQuestion'", TextView.class);
    viewTvAddQuestion = view;
    // The debouncing listener drops a repeated tap that arrives before the first has been handled,
    // so one quick double tap cannot open the posting screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionListActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvAddQuestion = null;

    // Removing the listeners drops their references to the activity once the views are unbound.
    viewTvAddQuestion.setOnClickListener(null);
    viewTvAddQuestion = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    super.unbind();
  }
}
