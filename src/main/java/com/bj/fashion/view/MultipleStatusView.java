/*
 * A container that switches between its own children (the content) and state pages for empty,
 * error and no network. The state pages come from the emptyView, errorView and noNetworkView
 * layout attributes, or from the view_status_* layouts, and are inflated the first
 * time they are shown. The retry listener is attached to the retry views a state page holds
 * (ids empty_retry_view, empty_no_data, empty_no_data_btn, error_retry_view,
 * no_network_retry_view), or to the page itself when it has none, so callers can tell the pages
 * apart by the clicked view's id. It starts showing the content.
 */
package com.bj.fashion.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bj.fashion.R;

import java.util.ArrayList;
import java.util.List;

public class MultipleStatusView extends RelativeLayout {

    private static final int[] RETRY_IDS = {R.id.empty_retry_view, R.id.empty_no_data,
            R.id.empty_no_data_btn, R.id.error_retry_view, R.id.no_network_retry_view};

    private final int mEmptyLayoutId;
    private final int mErrorLayoutId;
    private final int mNoNetworkLayoutId;
    private View mEmptyView;
    private View mErrorView;
    private View mNoNetworkView;
    private final List<View> mContentViews = new ArrayList<>();
    private OnClickListener mOnRetryClickListener;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultipleStatusView, defStyleAttr, 0);
        mEmptyLayoutId = a.getResourceId(R.styleable.MultipleStatusView_emptyView, R.layout.view_status_empty);
        mErrorLayoutId = a.getResourceId(R.styleable.MultipleStatusView_errorView, R.layout.view_status_error);
        mNoNetworkLayoutId = a.getResourceId(R.styleable.MultipleStatusView_noNetworkView, R.layout.view_status_no_network);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Whatever the layout put inside is the content.
        for (int i = 0; i < getChildCount(); i++) {
            mContentViews.add(getChildAt(i));
        }
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = inflateState(mEmptyLayoutId);
        }
        show(mEmptyView);
    }

    public void showError() {
        if (mErrorView == null) {
            mErrorView = inflateState(mErrorLayoutId);
        }
        show(mErrorView);
    }

    public void showNoNetwork() {
        if (mNoNetworkView == null) {
            mNoNetworkView = inflateState(mNoNetworkLayoutId);
        }
        show(mNoNetworkView);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        this.mOnRetryClickListener = listener;
        attachRetry(mEmptyView);
        attachRetry(mErrorView);
        attachRetry(mNoNetworkView);
    }

    private View inflateState(int layoutId) {
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        attachRetry(view);
        return view;
    }

    private void attachRetry(View stateView) {
        if (stateView == null || mOnRetryClickListener == null) {
            return;
        }
        boolean found = false;
        for (int id : RETRY_IDS) {
            View retry = stateView.findViewById(id);
            if (retry != null) {
                retry.setOnClickListener(mOnRetryClickListener);
                found = true;
            }
        }
        if (!found) {
            stateView.setOnClickListener(mOnRetryClickListener);
        }
    }

    /**
     * Shows the given state page, or the content when it is null, and hides everything else.
     */
    private void show(View stateView) {
        for (View content : mContentViews) {
            content.setVisibility(stateView == null ? VISIBLE : GONE);
        }
        View[] states = {mEmptyView, mErrorView, mNoNetworkView};
        for (View state : states) {
            if (state != null) {
                state.setVisibility(state == stateView ? VISIBLE : GONE);
            }
        }
    }
}
