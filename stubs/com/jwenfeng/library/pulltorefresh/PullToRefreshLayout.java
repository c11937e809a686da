/*
 * Stand-in for the jwenfeng pulltorefresh library's PullToRefreshLayout, written from this app's
 * calls; not the library's code. A FrameLayout that hosts one content child (the first child of
 * the layout). When the view under the finger cannot scroll further up, a downward drag pulls
 * the content down and shows a header; released past the header's height it stays open and calls
 * refresh() until finishRefresh(). Likewise, at the end of the content an upward drag shows a
 * footer and calls loadMore() until finishLoadMore(). Otherwise the content springs back.
 */
package com.jwenfeng.library.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PullToRefreshLayout extends FrameLayout {

    private static final int HEAD_HEIGHT_DP = 60;
    /** Finger travel is halved, so the content moves slower than the finger. */
    private static final float DRAG_RATE = 0.5f;
    private static final long SETTLE_DURATION = 250L;

    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private final TextView mHeaderView;
    private final TextView mFooterView;
    private final int mHeadHeight;
    private final int mTouchSlop;

    private BaseRefreshListener mRefreshListener;
    private boolean mCanRefresh = true;
    private boolean mCanLoadMore = true;
    private int mState = STATE_IDLE;

    private float mDownX, mDownY, mLastY;
    /** +1 while pulling down for refresh, -1 while pulling up for more, 0 when not pulling. */
    private int mPullDirection;
    /** Current content offset: positive shows the header, negative the footer. */
    private float mOffset;
    private ValueAnimator mAnimator;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHeadHeight = (int) (HEAD_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderView = createIndicator(context, Gravity.TOP);
        mFooterView = createIndicator(context, Gravity.BOTTOM);
    }

    private TextView createIndicator(Context context, int gravity) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFF666666);
        tv.setTextSize(14);
        tv.setVisibility(INVISIBLE);
        tv.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeadHeight, gravity));
        return tv;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureIndicators();
    }

    private void ensureIndicators() {
        if (mHeaderView.getParent() == null) {
            addView(mHeaderView);
        }
        if (mFooterView.getParent() == null) {
            addView(mFooterView);
        }
    }

    /** The first child that is not the header or footer. */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                return child;
            }
        }
        return null;
    }

    public void setRefreshListener(BaseRefreshListener refreshListener) {
        mRefreshListener = refreshListener;
    }

    public void setCanRefresh(boolean canRefresh) {
        mCanRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
    }

    /** Closes the header after a refresh; harmless when no refresh is showing. */
    public void finishRefresh() {
        if (mState == STATE_REFRESHING) {
            mState = STATE_IDLE;
        }
        if (mOffset > 0) {
            animateOffsetTo(0);
        }
    }

    /** Closes the footer after loading more; harmless when nothing is loading. */
    public void finishLoadMore() {
        if (mState == STATE_LOADING) {
            mState = STATE_IDLE;
        }
        if (mOffset < 0) {
            animateOffsetTo(0);
        }
    }

    // ---- touch ----

    /**
     * Whether the view at (x, y) inside v, or v itself, can still scroll in the direction
     * (negative = towards its top).
     */
    private static boolean canScroll(View v, int direction, float x, float y) {
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            float localX = x + v.getScrollX();
            float localY = y + v.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                float cx = localX - child.getLeft() - child.getTranslationX();
                float cy = localY - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()) {
                    return canScroll(child, direction, cx, cy);
                }
            }
        }
        return false;
    }

    private boolean contentCanScroll(int direction, float x, float y) {
        View content = getContentView();
        if (content == null) {
            return false;
        }
        return canScroll(content, direction, x - content.getLeft() - content.getTranslationX(),
                y - content.getTop() - content.getTranslationY());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || getContentView() == null || mState != STATE_IDLE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = mLastY = ev.getY();
                mPullDirection = 0;
                if (mAnimator != null && mAnimator.isRunning()) {
                    mAnimator.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                float dx = ev.getX() - mDownX;
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    if (dy > 0 && mCanRefresh && !contentCanScroll(-1, mDownX, mDownY)) {
                        mPullDirection = 1;
                    } else if (dy < 0 && mCanLoadMore && !contentCanScroll(1, mDownX, mDownY)) {
                        mPullDirection = -1;
                    }
                    if (mPullDirection != 0) {
                        mLastY = ev.getY();
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the press; remember it so a drag can start here.
                mDownX = event.getX();
                mDownY = mLastY = event.getY();
                mPullDirection = 0;
                return isEnabled() && mState == STATE_IDLE;
            case MotionEvent.ACTION_MOVE: {
                if (mState != STATE_IDLE) {
                    return false;
                }
                if (mPullDirection == 0) {
                    float dy = event.getY() - mDownY;
                    if (dy > mTouchSlop && mCanRefresh && !contentCanScroll(-1, mDownX, mDownY)) {
                        mPullDirection = 1;
                    } else if (dy < -mTouchSlop && mCanLoadMore && !contentCanScroll(1, mDownX, mDownY)) {
                        mPullDirection = -1;
                    } else {
                        return true;
                    }
                    mLastY = event.getY();
                }
                float offset = mOffset + (event.getY() - mLastY) * DRAG_RATE;
                mLastY = event.getY();
                if (mPullDirection > 0) {
                    offset = Math.max(0, Math.min(offset, mHeadHeight * 2));
                } else {
                    offset = Math.min(0, Math.max(offset, -mHeadHeight * 2));
                }
                setOffset(offset);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPullDirection != 0) {
                    onRelease(event.getActionMasked() == MotionEvent.ACTION_UP);
                }
                mPullDirection = 0;
                return true;
            default:
                return true;
        }
    }

    private void onRelease(boolean released) {
        if (released && mPullDirection > 0 && mOffset >= mHeadHeight) {
            mState = STATE_REFRESHING;
            mHeaderView.setText("正在刷新...");
            animateOffsetTo(mHeadHeight);
            if (mRefreshListener != null) {
                mRefreshListener.refresh();
            }
        } else if (released && mPullDirection < 0 && -mOffset >= mHeadHeight) {
            mState = STATE_LOADING;
            mFooterView.setText("正在加载...");
            animateOffsetTo(-mHeadHeight);
            if (mRefreshListener != null) {
                mRefreshListener.loadMore();
            }
        } else {
            animateOffsetTo(0);
        }
    }

    // ---- offset ----

    private void setOffset(float offset) {
        mOffset = offset;
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(offset);
        }
        ensureIndicators();
        if (offset > 0) {
            mHeaderView.setVisibility(VISIBLE);
            mHeaderView.setTranslationY(offset - mHeadHeight);
            if (mState == STATE_IDLE) {
                mHeaderView.setText(offset >= mHeadHeight ? "释放立即刷新" : "下拉刷新");
            }
        } else {
            mHeaderView.setVisibility(INVISIBLE);
        }
        if (offset < 0) {
            mFooterView.setVisibility(VISIBLE);
            mFooterView.setTranslationY(offset + mHeadHeight);
            if (mState == STATE_IDLE) {
                mFooterView.setText(-offset >= mHeadHeight ? "释放立即加载" : "上拉加载更多");
            }
        } else {
            mFooterView.setVisibility(INVISIBLE);
        }
    }

    private void animateOffsetTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mOffset == target) {
            setOffset(target);
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(SETTLE_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
