/*
 * Lays out every adapter row as a child, side by side, and scrolls the whole strip through
 * scrollX, so all rows exist at once and are only rebuilt, never recycled while scrolling. A
 * GestureDetector turns drags into scrollTo calls, flings into an OverScroller run that
 * computeScroll drives, and taps into performItemClick on the row under the finger. Touches pass
 * through onInterceptTouchEvent first; once a mostly horizontal drag starts, the dragging flag
 * makes this view take the gesture from its children and stops the parent from intercepting.
 * Adapter changes reach rebuild through a registered observer, and onMeasure stores contentWidth,
 * which every scroll clamp depends on.
 */
package com.fendeza.meililian.Utils;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

/**
 * A list laid out in one row that scrolls sideways (drag and fling); a tap on a row calls the
 * OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private final OverScroller scroller;
    private final GestureDetector detector;
    /**
     * Set when a drag turns horizontal and cleared on each down, up or cancel; while it is true
     * this view intercepts and consumes the gesture.
     */
    private boolean dragging;
    /** True while the detector sees an event on its way to a child (taps are then the child's). */
    private boolean intercepting;
    /**
     * Sum of the children's measured widths from the last onMeasure, without padding; maxScroll
     * and the scroll bar range read it.
     */
    private int contentWidth;

    /**
     * Any data change or invalidation rebuilds every child.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling so that a touch holds the strip still; returning true lets
                // onTouchEvent claim the down, so later events of the gesture arrive here.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // A drag starts at the first scroll step that moves more across than down, e.g. dx
                // 12 against dy 3; vertical steps before that scroll nothing.
                if (!dragging && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    if (getParent() != null) {
                        // Keeps an enclosing scrolling parent from taking over the rest of the
                        // gesture.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    // dx is the distance since the last step and is positive when the finger moves
                    // left, so adding it moves the content along with the finger.
                    scrollTo(clamp(getScrollX() + (int) dx), 0);
                }
                return dragging;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // Velocity is negated because a finger moving right (positive vx) must lower
                // scrollX; the fling is bounded to 0..maxScroll and only starts the animation,
                // which computeScroll then steps.
                scroller.fling(getScrollX(), 0, (int) -vx, 0, 0, maxScroll(), 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Taps seen during the intercept pass belong to the child under the finger, so
                // only taps that reach onTouchEvent click a row; adding scrollX turns the screen x
                // into content coordinates.
                return !intercepting && clickAt((int) e.getX() + getScrollX(), (int) e.getY());
            }
        });
        setHorizontalScrollBarEnabled(true);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        // Unregistering first keeps the old adapter's changes from rebuilding this view after the
        // switch.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // A new adapter always starts scrolled to the start.
        scrollTo(0, 0);
        rebuild();
    }

    /** Makes one child per row, reusing the old children as convert views. */
    private void rebuild() {
        // Children are collected before removal so that row i is offered old child i as its
        // convert view, whatever type of row that child showed.
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        // The in-layout variants change children without each one starting a layout pass;
        // requestLayout below asks for a single pass at the end.
        removeAllViewsInLayout();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View convert = i < old.length ? old[i] : null;
            View child = adapter.getView(i, convert, this);
            LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                // Rows with no params get content width and full height, the same as
                // generateDefaultLayoutParams.
                lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(child, -1, lp, true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int vertical = getPaddingTop() + getPaddingBottom();
        int total = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int childHeightSpec;
            // The height spec follows the child's params: MATCH_PARENT under an exact height gets
            // that height minus padding (exactly 200 with padding 10 and 10 gives 180); a fixed
            // height is used as is; anything else is capped at the space left, or left unbounded
            // when this view's own height is unbounded.
            if (heightMode == MeasureSpec.EXACTLY && lp.height == LayoutParams.MATCH_PARENT) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, heightSize - vertical), MeasureSpec.EXACTLY);
            } else if (lp.height >= 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else {
                childHeightSpec = heightMode == MeasureSpec.UNSPECIFIED
                        ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                        : MeasureSpec.makeMeasureSpec(Math.max(0, heightSize - vertical), MeasureSpec.AT_MOST);
            }
            // Widths are never limited by this view: a child without a fixed width measures at its
            // natural width, so the content can run past the screen and be scrolled.
            int childWidthSpec = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, childHeightSpec);
            total += child.getMeasuredWidth();
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        contentWidth = total;
        // resolveSize keeps the width within the parent's limit; e.g. content 900 with no padding
        // under an AT_MOST 360 spec measures 360, and the other 540 becomes scroll range.
        int width = resolveSize(total + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(maxHeight + vertical, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children sit edge to edge from the left padding at their measured sizes, in content
        // coordinates; scrollX shifts them on screen.
        int x = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // When sizes change, the old scroll can lie past the new end, so it is pulled back into
        // range.
        scrollTo(clamp(getScrollX()), 0);
    }

    private int maxScroll() {
        // The furthest scrollX that still fills the view is content plus padding minus the visible
        // width, never below 0; e.g. content 900, no padding and width 360 give 540.
        return Math.max(0, contentWidth + getPaddingLeft() + getPaddingRight() - getWidth());
    }

    private int clamp(int x) {
        return Math.max(0, Math.min(x, maxScroll()));
    }

    @Override
    public void computeScroll() {
        // Runs on each frame while a fling is active; every step is clamped, and another frame is
        // requested until the scroller reports that it is done.
        if (scroller.computeScrollOffset()) {
            scrollTo(clamp(scroller.getCurrX()), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected int computeHorizontalScrollRange() {
        // The range is never below the view width, so content shorter than the view gives a thumb
        // that fills the whole bar.
        return Math.max(getWidth(), contentWidth + getPaddingLeft() + getPaddingRight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A new gesture always starts without a drag.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragging = false;
        }
        // The detector sees every event during the intercept pass as well, so drags are noticed
        // before the child consumes them; the flag makes onSingleTapUp leave these taps to the
        // child.
        intercepting = true;
        detector.onTouchEvent(ev);
        intercepting = false;
        // Once dragging turns true, returning it takes the rest of the gesture away from the
        // child.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = detector.onTouchEvent(ev);
        int action = ev.getActionMasked();
        // The drag ends with the gesture; the next down clears the flag again in
        // onInterceptTouchEvent.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return handled || super.onTouchEvent(ev);
    }

    /** Clicks the row under the point (content coordinates). */
    private boolean clickAt(int x, int y) {
        if (adapter == null) {
            return false;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only the horizontal range is compared, and the first child that contains x wins.
            if (x >= child.getLeft() && x < child.getRight()) {
                playSoundEffect(android.view.SoundEffectConstants.CLICK);
                // The child index equals the adapter position, because rebuild adds one child per
                // row, in order.
                return performItemClick(child, i, adapter.getItemId(i));
            }
        }
        return false;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        if (position >= 0 && position < getChildCount()) {
            // Scrolls so the row's left edge meets the left padding, clamped so that the last rows
            // leave no blank space; positions out of range are ignored.
            scrollTo(clamp(getChildAt(position).getLeft() - getPaddingLeft()), 0);
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }
}
