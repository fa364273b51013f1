/*
 * Holds a horizontal RecyclerView with a PagerSnapHelper and drives it from a main-thread Handler.
 * Only restart and stop queue or drop the paging Runnable, and restart always stops first, so at
 * most one tick is pending. The current index is shared by the tick, the scroll listener and the
 * data observer. Paging runs only with autoplay on, more than one item and an attached window. It
 * pauses while a finger is down or the window is hidden.
 */
package com.fendeza.meililian.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Banner carousel: a sideways RecyclerView that snaps page by page and moves on by itself every
 * few seconds, back to the first page after the last.
 */
public class BannerLayout extends FrameLayout {
    /**
     * Milliseconds between pages. It is also the delay before the first move after any restart.
     */
    private static final long INTERVAL = 4000;

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecyclerView.Adapter adapter;
    private boolean autoPlaying = true;
    /**
     * Set when restart queues a tick. Visibility changes check it so they do not reset a timer
     * that is already running.
     */
    private boolean playing;
    /**
     * Index of the page shown. Ticks, settled scrolls and adapter resets all update it.
     */
    private int current;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                // Wraps around: with 3 items, index 2 becomes (2 + 1) % 3 = 0.
                current = (current + 1) % count;
                if (current == 0) {
                    // Returns to the start with a jump instead of smooth-scrolling back past every
                    // page.
                    recyclerView.scrollToPosition(0);
                } else {
                    recyclerView.smoothScrollToPosition(current);
                }
            }
            // Reposts itself even with one item or none. Only stop ends the loop.
            handler.postDelayed(this, INTERVAL);
        }
    };

    /**
     * Only whole-set changes reach onChanged. Item-range notifications use the empty defaults and
     * leave the index and timer as they were.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // The old index may lie past the new item count, so paging starts again at page 0.
            current = 0;
            recyclerView.scrollToPosition(0);
            restart();
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        // Makes every swipe or fling settle on exactly one page.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Syncs current after any scroll settles, whether a swipe or an automatic move.
                // The next tick then continues from the page actually shown.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int first = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (first == RecyclerView.NO_POSITION) {
                        // There is no fully visible item, for example during layout or when a page
                        // is wider than the list. Falls back to the first partly visible one.
                        first = layoutManager.findFirstVisibleItemPosition();
                    }
                    if (first != RecyclerView.NO_POSITION) {
                        current = first;
                    }
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // Unregisters from the old adapter so its later changes no longer reset this banner.
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
        }
        this.adapter = adapter;
        current = 0;
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        restart();
    }

    /** Turns the automatic paging on or off. */
    public void setAutoPlaying(boolean autoPlaying) {
        this.autoPlaying = autoPlaying;
        restart();
    }

    private void restart() {
        stop();
        // The isAttachedToWindow check prevents posting before attach. onAttachedToWindow calls
        // restart again at that point.
        if (autoPlaying && adapter != null && adapter.getItemCount() > 1 && isAttachedToWindow()) {
            playing = true;
            handler.postDelayed(next, INTERVAL);
        }
    }

    private void stop() {
        playing = false;
        handler.removeCallbacks(next);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A finger down pauses paging so pages do not move under the user. Lifting or cancelling
        // starts a full interval again.
        if (action == MotionEvent.ACTION_DOWN) {
            stop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restart();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops before detaching so the Handler keeps no pending callback to this view.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            // If paging is already running, restarting would only push the next page further away.
            if (!playing) {
                restart();
            }
        } else {
            stop();
        }
    }
}
