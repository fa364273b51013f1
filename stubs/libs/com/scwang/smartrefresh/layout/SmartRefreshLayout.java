// Stand-in for SmartRefreshLayout 1.0.5 (com.scwang.smartrefresh.layout.SmartRefreshLayout): pull-down
// refresh is handed on to the support SwipeRefreshLayout; load-more fires when the content is at its end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content child (the first child of the layout). The content is moved into an inner
 * SwipeRefreshLayout for the pull-down gesture; a small spinner at the bottom shows a running
 * load-more. Load-more starts when the content is scrolled to its end or pulled up there.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final SwipeRefreshLayout swipe;
    private final ProgressBar footer;
    private final int touchSlop;
    private View content;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private float downY;

    private final ViewTreeObserver.OnScrollChangedListener scrollChanged =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    View target = scrollTarget();
                    // Only a content that did scroll and now stands at its end asks for more.
                    if (target != null && target.canScrollVertically(-1) && !target.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        swipe = new SwipeRefreshLayout(context);
        swipe.setEnabled(false);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                notifyRefresh();
            }
        });
        // The pull starts only when the scrolling part of the content is at its top.
        swipe.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                View target = scrollTarget();
                return target != null && target.canScrollVertically(-1);
            }
        });
        footer = new ProgressBar(context);
        footer.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Only the first child becomes the content, and any further child stays a plain
            // overlay sibling. The library instead reads up to three children as header, content
            // and footer.
            setContent(getChildAt(0));
        }
    }

    private void setContent(View view) {
        removeView(view);
        content = view;
        swipe.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipe, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        addView(footer, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        swipe.setEnabled(onRefreshListener != null);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        // Pull-down stays off until both a refresh listener and the content exist, while in the
        // library refresh is enabled by default, with or without a listener.
        swipe.setEnabled(listener != null && content != null);
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        return this;
    }

    /** Shows the refresh spinner and calls the refresh listener, as a pull would. */
    public boolean autoRefresh() {
        if (refreshing) {
            return false;
        }
        refreshing = true;
        // Posted: a SwipeRefreshLayout not yet laid out does not show the spinner.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                if (refreshing) {
                    swipe.setRefreshing(true);
                }
            }
        });
        notifyRefresh();
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        // Stops the spinner at once, while the library closes its header only after a short delay
        // and its finish animation.
        swipe.setRefreshing(false);
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        footer.setVisibility(GONE);
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (noMoreData) {
            finishLoadMore();
        }
        return this;
    }

    private void notifyRefresh() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (onLoadMoreListener == null || loading || refreshing || noMoreData) {
            return;
        }
        loading = true;
        footer.setVisibility(VISIBLE);
        onLoadMoreListener.onLoadMore(this);
    }

    /** A pull upwards where the content cannot scroll further down also loads more. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A pull upward beyond three touch slops starts load-more here without moving
                // anything, while the library drags its footer into view with the finger.
                if (downY - ev.getY() > touchSlop * 3) {
                    View target = scrollTarget();
                    if (target == null || !target.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollChanged);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollChanged);
        super.onDetachedFromWindow();
    }

    /** The content itself or its first scrolling descendant (list, recycler or scroll view). */
    private View scrollTarget() {
        return content == null ? null : findScrollable(content);
    }

    private static View findScrollable(View view) {
        if (view.getVisibility() != VISIBLE) {
            return null;
        }
        if (view instanceof AbsListView || view instanceof ScrollView
                || view instanceof RecyclerView || view instanceof NestedScrollView
                || view.canScrollVertically(1) || view.canScrollVertically(-1)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
