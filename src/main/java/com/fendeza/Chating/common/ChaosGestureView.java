/*
 * Lays out nine points on a square grid, adds a point to the pattern when the finger passes near
 * it, and reports the ordered indexes when the finger lifts. mSelected is the one piece of state
 * shared by touch handling, drawing and getPattern, and ACTION_DOWN always starts a new pattern.
 * showError recolours the current pattern and posts mClear. Because clearPattern cancels that
 * pending post, a delayed clear never wipes a pattern started later.
 */
package com.fendeza.Chating.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Gesture-lock pattern view: 3x3 points the user joins with one drag. When the finger lifts, the
 * listener gets the pattern as the indexes of the joined points (0-8, row by row), e.g. "01258".
 */
public class ChaosGestureView extends View {

    /** Gets the finished pattern when the finger lifts. */
    public interface OnPatternListener {
        void onPatternComplete(String pattern, List<Integer> points);
    }

    private static final int NORMAL_COLOR = Color.parseColor("#CCCCCC");
    private static final int SELECTED_COLOR = Color.parseColor("#4A90E2");
    private static final int ERROR_COLOR = Color.parseColor("#FF605A");

    private final List<Integer> mSelected = new ArrayList<>();
    /**
     * Point centres by index, row * 3 + column, filled in onSizeChanged.
     */
    private final float[] mCenterX = new float[9];
    private final float[] mCenterY = new float[9];
    private float mRadius;
    private float mTouchX, mTouchY;
    private boolean mDrawing;
    private boolean mError;
    private OnPatternListener mListener;

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Posted by showError; kept as one instance so removeCallbacks can cancel it.
     */
    private final Runnable mClear = new Runnable() {
        @Override
        public void run() {
            clearPattern();
        }
    };

    public ChaosGestureView(Context context) {
        this(context, null);
    }

    public ChaosGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mCirclePaint.setStrokeWidth(2 * density);
        mLinePaint.setStrokeWidth(3 * density);
        mLinePaint.setStyle(Paint.Style.STROKE);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        mListener = listener;
    }

    /** The pattern drawn so far (or last), as point indexes. */
    public List<Integer> getPattern() {
        // Returns a copy, so the caller's list doesn't change when the user draws again.
        return Collections.unmodifiableList(new ArrayList<>(mSelected));
    }

    /** Removes the drawn pattern. */
    public void clearPattern() {
        removeCallbacks(mClear);
        mSelected.clear();
        mError = false;
        mDrawing = false;
        invalidate();
    }

    /** Shows the drawn pattern in the error colour and clears it after the delay (ms). */
    public void showError(long clearDelayMillis) {
        mError = true;
        invalidate();
        removeCallbacks(mClear);
        postDelayed(mClear, clearDelayMillis);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Makes the view square: the smaller side, or the larger one when one side measured 0.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (size == 0) size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each point sits in the middle of a third of the side; e.g. 300 px gives cell 100, radius
        // 22, and point 5 at (250, 150).
        float cell = Math.min(w, h) / 3f;
        mRadius = cell * 0.22f;
        for (int i = 0; i < 9; i++) {
            mCenterX[i] = cell * (i % 3) + cell / 2;
            mCenterY[i] = cell * (i / 3) + cell / 2;
        }
    }

    private int pointAt(float x, float y) {
        for (int i = 0; i < 9; i++) {
            float dx = x - mCenterX[i], dy = y - mCenterY[i];
            // The hit area is a circle about 1.3 times mRadius (the square root of 1.7), e.g.
            // about 28.7 px for radius 22.
            if (dx * dx + dy * dy <= mRadius * mRadius * 1.7f) return i;
        }
        return -1;
    }

    private void select(int point) {
        // Misses and points already in the pattern are ignored, so each index appears at most
        // once.
        if (point < 0 || mSelected.contains(point)) return;
        // a point lying half way between the last one and this one is joined too
        if (!mSelected.isEmpty()) {
            int last = mSelected.get(mSelected.size() - 1);
            // A middle point exists only when both the row indexes and the column indexes have
            // even sums; e.g. 0 to 2 adds 1, 0 to 8 and 2 to 6 add 4, but 0 to 4 adds nothing.
            if ((last + point) % 2 == 0) {
                int middle = (last + point) / 2;
                boolean sameRowOrColumnOrDiagonal = (last % 3 + point % 3) % 2 == 0 && (last / 3 + point / 3) % 2 == 0;
                if (sameRowOrColumnOrDiagonal && !mSelected.contains(middle)) mSelected.add(middle);
            }
        }
        mSelected.add(point);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view ignores touches and lets them pass on.
        if (!isEnabled()) return false;
        mTouchX = event.getX();
        mTouchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch drops the previous pattern and any pending error clear.
                clearPattern();
                mDrawing = true;
                disallowParentIntercept(true);
                select(pointAt(mTouchX, mTouchY));
                break;
            case MotionEvent.ACTION_MOVE:
                select(pointAt(mTouchX, mTouchY));
                break;
            case MotionEvent.ACTION_UP:
                mDrawing = false;
                if (!mSelected.isEmpty() && mListener != null) {
                    StringBuilder pattern = new StringBuilder();
                    // Each index is one digit, so the string has one character per joined point.
                    for (int p : mSelected) pattern.append(p);
                    mListener.onPatternComplete(pattern.toString(), getPattern());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                break;
        }
        invalidate();
        // Always consumes the event, so the following move and up events arrive here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The error colour replaces the selected colour for both points and lines.
        int active = mError ? ERROR_COLOR : SELECTED_COLOR;
        for (int i = 0; i < 9; i++) {
            boolean selected = mSelected.contains(i);
            mCirclePaint.setColor(selected ? active : NORMAL_COLOR);
            mCirclePaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(mCenterX[i], mCenterY[i], mRadius, mCirclePaint);
            if (selected) {
                mCirclePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(mCenterX[i], mCenterY[i], mRadius / 3, mCirclePaint);
            }
        }
        mLinePaint.setColor(active);
        for (int i = 1; i < mSelected.size(); i++) {
            int a = mSelected.get(i - 1), b = mSelected.get(i);
            canvas.drawLine(mCenterX[a], mCenterY[a], mCenterX[b], mCenterY[b], mLinePaint);
        }
        // While the finger is down, a loose line follows it from the last joined point.
        if (mDrawing && !mSelected.isEmpty()) {
            int last = mSelected.get(mSelected.size() - 1);
            canvas.drawLine(mCenterX[last], mCenterY[last], mTouchX, mTouchY, mLinePaint);
        }
    }

    /** Keeps a scrolling parent from taking the drag. */
    private void disallowParentIntercept(boolean disallow) {
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(disallow);
    }
}
