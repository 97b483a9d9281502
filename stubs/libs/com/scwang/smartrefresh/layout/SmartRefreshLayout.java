// A small stand-in for SmartRefreshLayout 1.1.x (not the published library).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A container around one scrolling view. Dragging down while the content is at its top (or up while it
 * is at its end, with load-more on) pulls the content; released past a threshold it holds there and
 * calls the refresh (load-more) listener until finishRefresh(delay) (finishLoadMore(delay)) ends it.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private final int touchSlop;
    private final int threshold;
    private ProgressBar header, footer;
    private View content;
    private boolean enableLoadMore = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int state = IDLE;
    private float downY;
    private int dragging;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = Math.round(60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildCount() > 0 ? getChildAt(0) : null;
        // A plain spinner stands in for both header and footer; the library uses replaceable
        // header and footer views that also follow the pull distance as it changes.
        header = indicator(Gravity.TOP);
        footer = indicator(Gravity.BOTTOM);
    }

    private ProgressBar indicator(int gravity) {
        ProgressBar bar = new ProgressBar(getContext());
        int size = threshold * 2 / 3;
        LayoutParams lp = new LayoutParams(size, size, gravity | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = lp.bottomMargin = (threshold - size) / 2;
        bar.setVisibility(GONE);
        addView(bar, lp);
        return bar;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayMs) {
        return finish(REFRESHING, delayMs);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayMs) {
        return finish(LOADING, delayMs);
    }

    private RefreshLayout finish(final int which, int delayMs) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == which) {
                    state = IDLE;
                    settle(0);
                }
            }
        }, Math.max(0, delayMs));
        return this;
    }

    private boolean canPullDown() {
        // With no refresh listener, no pull starts here; the library still lets the content be
        // pulled and, with no listener, ends the refresh by itself after a few seconds.
        return refreshListener != null && content != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return enableLoadMore && loadMoreListener != null && content != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state != IDLE || content == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && canPullDown()) dragging = 1;
                else if (dy < -touchSlop && canPullUp()) dragging = -1;
                if (dragging != 0) downY = ev.getY();
                return dragging != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state != IDLE || content == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dragging == 0) {
                    if (dy > touchSlop && canPullDown()) dragging = 1;
                    else if (dy < -touchSlop && canPullUp()) dragging = -1;
                    else return true;
                    downY = ev.getY();
                    dy = 0;
                }
                float offset = dragging > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2);
                content.setTranslationY(offset);
                View bar = dragging > 0 ? header : footer;
                if (bar != null) bar.setVisibility(offset != 0 ? VISIBLE : GONE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void release(boolean up) {
        float offset = content.getTranslationY();
        int direction = dragging;
        dragging = 0;
        if (up && direction > 0 && offset >= threshold) {
            state = REFRESHING;
            settle(threshold);
            refreshListener.onRefresh(this);
        } else if (up && direction < 0 && -offset >= threshold) {
            state = LOADING;
            settle(-threshold);
            loadMoreListener.onLoadMore(this);
        } else {
            settle(0);
        }
    }

    private void settle(int offset) {
        content.animate().translationY(offset).setDuration(200).start();
        if (header == null) return;
        header.setVisibility(offset > 0 ? VISIBLE : GONE);
        footer.setVisibility(offset < 0 ? VISIBLE : GONE);
    }
}
