// A small stand-in for the SwipeBack library (not the published library).
package com.aitangba.swipeback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Swipe-back helper: a drag that starts at the left edge moves the activity's content with the finger;
 * released past a third of the width, the content slides out and the activity finishes, otherwise it
 * slides back. processTouchEvent returns true while the drag is consuming events.
 */
public class SwipeBackHelper {

    public interface SlideBackManager {
        Activity getSlideActivity();

        boolean supportSlideBack();

        boolean canBeSlideBack();
    }

    private static final int EDGE_DP = 24;
    private final SlideBackManager manager;
    private boolean tracking, dragging, finishing;
    private float startX;
    private View content;

    public SwipeBackHelper(SlideBackManager manager) {
        this.manager = manager;
    }

    public boolean processTouchEvent(MotionEvent ev) {
        Activity activity = manager.getSlideActivity();
        if (activity == null || finishing) return false;
        float density = activity.getResources().getDisplayMetrics().density;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = manager.supportSlideBack() && manager.canBeSlideBack() && ev.getX() <= EDGE_DP * density;
                dragging = false;
                startX = ev.getX();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!tracking) return false;
                float dx = ev.getX() - startX;
                if (!dragging) {
                    if (dx <= ViewConfiguration.get(activity).getScaledTouchSlop()) return false;
                    dragging = true;
                    content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                    cancelChildren(ev);
                }
                // Only this activity's content is moved here, with nothing drawn behind it; the
                // library also slides the previous activity's view along underneath, with a shadow
                // at the dragged edge.
                content.setTranslationX(Math.max(0, dx));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragging;
                tracking = false;
                dragging = false;
                if (!wasDragging) return false;
                release(activity, ev.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
        }
        return dragging;
    }

    private void cancelChildren(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev.getDownTime(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, ev.getX(), ev.getY(), 0);
        content.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private void release(final Activity activity, boolean up) {
        int width = content.getWidth();
        if (up && width > 0 && content.getTranslationX() > width / 3f) {
            finishing = true;
            content.animate().translationX(width).setDuration(200).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    content.animate().setListener(null);
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            }).start();
        } else {
            content.animate().translationX(0).setDuration(200).setListener(null).start();
        }
    }

    public void finishSwipeImmediately() {
        tracking = false;
        dragging = false;
        if (content != null) {
            content.animate().setListener(null).cancel();
            if (!finishing) content.setTranslationX(0);
        }
    }
}
