// Small working replacement of TwinklingRefreshLayout (not served here): a FrameLayout around one scrolling child.
// A vertical drag of at least 60 dp that starts while the child cannot scroll further that way calls
// onRefresh (pulled down at the top) or onLoadMore (pulled up at the end; the bottom view is shown at the
// bottom meanwhile). finishRefreshing()/finishLoadmore() end them. No header or animation is drawn.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {
    private static final int NONE = 0, DOWN = 1, UP = 2;

    private final float threshold;
    private final int touchSlop;
    private RefreshListenerAdapter listener;
    private IBottomView bottomView;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private int mode = NONE;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = 60 * context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setBottomView(IBottomView bottomView) {
        if (this.bottomView != null) removeView(this.bottomView.getView());
        this.bottomView = bottomView;
        View v = bottomView.getView();
        v.setVisibility(GONE);
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, (int) threshold, Gravity.BOTTOM));
    }

    public void finishRefreshing() {
        refreshing = false;
    }

    public void finishLoadmore() {
        loading = false;
        if (bottomView != null) {
            bottomView.onFinish();
            hideBottom();
        }
    }

    private void hideBottom() {
        bottomView.reset();
        bottomView.getView().setVisibility(GONE);
    }

    /** The wrapped list: the first child that is not the bottom view. */
    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (bottomView == null || c != bottomView.getView()) return c;
        }
        return null;
    }

    /** Picks the gesture once the drag passes the touch slop. */
    private int modeFor(float dy) {
        View t = target();
        if (t == null) return NONE;
        if (dy > touchSlop && !refreshing && !t.canScrollVertically(-1)) return DOWN;
        if (dy < -touchSlop && !loading && !t.canScrollVertically(1)) return UP;
        return NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                mode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == NONE) mode = modeFor(ev.getY() - downY);
                break;
            default:
                break;
        }
        return mode != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                mode = NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == NONE) mode = modeFor(dy);
                if (mode == UP && bottomView != null) {
                    bottomView.getView().setVisibility(VISIBLE);
                    bottomView.onPullingUp(-dy / threshold, 2 * threshold, threshold);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mode == NONE) mode = modeFor(dy);
                release(Math.abs(dy) >= threshold);
                return true;
            case MotionEvent.ACTION_CANCEL:
                release(false);
                return true;
            default:
                return true;
        }
    }

    private void release(boolean passed) {
        int m = mode;
        mode = NONE;
        if (m == DOWN && passed) {
            refreshing = true;
            if (listener != null) listener.onRefresh(this);
        } else if (m == UP && passed) {
            loading = true;
            if (bottomView != null) {
                bottomView.getView().setVisibility(VISIBLE);
                bottomView.startAnim(2 * threshold, threshold);
            }
            if (listener != null) listener.onLoadMore(this);
        } else if (m == UP && bottomView != null) {
            bottomView.onPullReleasing(0, 2 * threshold, threshold);
            hideBottom();
        }
    }
}
