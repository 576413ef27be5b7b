// Stand-in for MaterialRefreshLayout (com.cjj): a layout around a list that refreshes on pull down and loads more on pull up.
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps one scrolling child. A vertical drag down while the child is at its top, or up while it
 * is at its end (with load-more on), moves the child with the finger; let go after a pull of at
 * least PULL_DISTANCE_DP it calls the listener, and the child goes back in place. Until
 * finishRefresh / finishRefreshLoadMore no other pull of the same kind starts.
 */
public class MaterialRefreshLayout extends FrameLayout {

    private static final int PULL_DISTANCE_DP = 60;
    private static final float DRAG_RATE = 0.5f;

    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private final int mTouchSlop;
    private final float mPullDistance;
    private MaterialRefreshListener mListener;
    private boolean mLoadMore;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private float mDownY;
    private int mPull = PULL_NONE;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullDistance = PULL_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        mListener = listener;
    }

    public void setLoadMore(boolean loadMore) {
        mLoadMore = loadMore;
    }

    public void finishRefresh() {
        mRefreshing = false;
    }

    public void finishRefreshLoadMore() {
        mLoadingMore = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                mPull = pullFor(ev.getY() - mDownY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPull = PULL_NONE;
                break;
        }
        return mPull != PULL_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = getContent();
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when the child does not take the touch itself.
                mDownY = ev.getY();
                mPull = PULL_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPull == PULL_NONE) {
                    mPull = pullFor(dy);
                }
                if (child != null) {
                    if (mPull == PULL_DOWN) {
                        // Only the child is shifted and no header or footer indicator is drawn,
                        // unlike the real MaterialRefreshLayout, which shows its wave and progress
                        // circle.
                        child.setTranslationY(Math.max(dy, 0f) * DRAG_RATE);
                    } else if (mPull == PULL_UP) {
                        child.setTranslationY(Math.min(dy, 0f) * DRAG_RATE);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                int pull = mPull;
                mPull = PULL_NONE;
                if (child != null) {
                    // The child snaps back on release even while the refresh runs, whereas the
                    // real layout keeps its header open until finishRefresh.
                    child.setTranslationY(0f);
                }
                if (pull == PULL_DOWN && dy >= mPullDistance && !mRefreshing) {
                    mRefreshing = true;
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else if (pull == PULL_UP && -dy >= mPullDistance && mLoadMore && !mLoadingMore) {
                    mLoadingMore = true;
                    if (mListener != null) {
                        mListener.onRefreshLoadMore(this);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mPull = PULL_NONE;
                if (child != null) {
                    child.setTranslationY(0f);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Which pull a vertical drag of dy pixels from the touch-down starts, if any.
     */
    private int pullFor(float dy) {
        View child = getContent();
        if (Math.abs(dy) <= mTouchSlop) {
            return PULL_NONE;
        }
        if (dy > 0 && !mRefreshing && (child == null || !child.canScrollVertically(-1))) {
            return PULL_DOWN;
        }
        if (dy < 0 && mLoadMore && !mLoadingMore && (child == null || !child.canScrollVertically(1))) {
            return PULL_UP;
        }
        return PULL_NONE;
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }
}
