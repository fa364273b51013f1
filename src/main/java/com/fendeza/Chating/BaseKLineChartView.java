/*
 * Lays out three stacked chart areas and a date row on every draw. It picks the window of bars to
 * show from the adapter count and the drag offset, then hands each visible bar to the main, volume
 * and child IChartDraw drawers. The drawers call back into the view for coordinates: getX for a
 * bar position, and getMainY, getVolY or getChildY for a value. Those results depend on the area
 * bounds and value ranges that onDraw stores in fields before any drawer runs. Touch handling only
 * changes mScrollPoints and invalidates; all coordinate state is rebuilt in onDraw.
 */
package com.fendeza.Chating;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fendeza.Chating.base.IAdapter;
import com.fendeza.Chating.base.IChartDraw;
import com.fendeza.Chating.base.IDateTimeFormatter;
import com.fendeza.Chating.base.IValueFormatter;
import com.fendeza.Chating.formatter.ValueFormatter;

import java.util.Date;

/**
 * Chart view the IChartDraw drawers paint on: a main area (candles and MA/BOLL), a volume area and
 * one child indicator area stacked top to bottom, with a grid, axis values and a date row. It shows
 * the newest bars that fit; a horizontal drag moves back in time.
 */
public abstract class BaseKLineChartView extends View {

    private IAdapter mAdapter;
    private IChartDraw mMainDraw;
    private IChartDraw mVolDraw;
    private IChartDraw mChildDraw;
    /**
     * Used for any drawer that returns no formatter of its own; see formatterOf.
     */
    private IValueFormatter mValueFormatter = new ValueFormatter();
    private IDateTimeFormatter mDateTimeFormatter;

    /**
     * Pixels per bar; also the unit a drag distance is divided by in onTouchEvent.
     */
    private float mPointWidth;
    /**
     * Inclusive window of adapter positions from the latest onDraw; getX and the drawers depend on
     * it.
     */
    private int mStartIndex, mStopIndex;
    private int mScrollPoints;          // bars hidden at the right end (drag offset)
    /**
     * Finger x and offset at ACTION_DOWN; every move is measured from these, not from the previous
     * move.
     */
    private float mDownX;
    private int mDownScroll;

    /**
     * Value ranges of the visible bars, set by calculateRanges and widened so that scale always
     * has a span.
     */
    private float mMainMax, mMainMin, mVolMax, mVolMin, mChildMax, mChildMin;
    /**
     * Pixel bounds of the three areas, recomputed from the view height in every onDraw.
     */
    private float mMainTop, mMainBottom, mVolTop, mVolBottom, mChildTop, mChildBottom;
    /**
     * Line height of mTextPaint (descent minus ascent), used as the height of the legend and date
     * rows.
     */
    private final float mTextHeight;
    private final float mPad;

    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackgroundPaint = new Paint();

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // New data jumps back to the newest bars, so an old offset can't point past the new
            // end.
            mScrollPoints = 0;
            invalidate();
        }

        @Override
        public void onInvalidated() {
            invalidate();
        }
    };

    public BaseKLineChartView(Context context) {
        this(context, null);
    }

    public BaseKLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mPointWidth = 7 * density;
        mPad = 4 * density;
        mGridPaint.setColor(Color.parseColor("#DDDDDD"));
        mGridPaint.setStrokeWidth(1);
        mTextPaint.setColor(Color.parseColor("#888888"));
        mTextPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        mTextHeight = fm.descent - fm.ascent;
        mBackgroundPaint.setColor(Color.WHITE);
    }

    public void setAdapter(IAdapter adapter) {
        // Detaching from the old adapter first keeps its later changes from resetting this view.
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (mAdapter != null) mAdapter.registerDataSetObserver(mObserver);
        mScrollPoints = 0;
        invalidate();
    }

    public IAdapter getAdapter() {
        return mAdapter;
    }

    public void setMainDraw(IChartDraw draw) {
        mMainDraw = draw;
        invalidate();
    }

    public void setVolDraw(IChartDraw draw) {
        mVolDraw = draw;
        invalidate();
    }

    public void setChildDraw(IChartDraw draw) {
        mChildDraw = draw;
        invalidate();
    }

    public IChartDraw getChildDraw() {
        return mChildDraw;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        mValueFormatter = formatter;
        invalidate();
    }

    public IValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setDateTimeFormatter(IDateTimeFormatter formatter) {
        mDateTimeFormatter = formatter;
        invalidate();
    }

    public IDateTimeFormatter getDateTimeFormatter() {
        return mDateTimeFormatter;
    }

    /** Horizontal distance between two bars, in pixels. */
    public float getPointWidth() {
        return mPointWidth;
    }

    public void setPointWidth(float pointWidth) {
        mPointWidth = pointWidth;
        invalidate();
    }

    /** Paint for legend texts, so drawers match the view's text size. */
    public Paint getTextPaint() {
        return mTextPaint;
    }

    public float getTextHeight() {
        return mTextHeight;
    }

    public Object getItem(int position) {
        return mAdapter == null ? null : mAdapter.getItem(position);
    }

    public int getItemCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    /** Formats a date with the view's date formatter (yyyy-MM-dd HH:mm when none is set). */
    public String formatDateTime(Date date) {
        if (mDateTimeFormatter != null) return mDateTimeFormatter.format(date);
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault()).format(date);
    }

    public float getMainY(float value) {
        return scale(value, mMainMax, mMainMin, mMainTop, mMainBottom);
    }

    public float getVolY(float value) {
        return scale(value, mVolMax, mVolMin, mVolTop, mVolBottom);
    }

    public float getChildY(float value) {
        return scale(value, mChildMax, mChildMin, mChildTop, mChildBottom);
    }

    public float getMainBottom() {
        return mMainBottom;
    }

    public float getVolBottom() {
        return mVolBottom;
    }

    public float getChildBottom() {
        return mChildBottom;
    }

    /**
     * Maps a value linearly so that max lands on top and min on bottom; e.g. max 110, min 90, top
     * 20 and bottom 220 put 100 at 20 + 10 * 200 / 20 = 120. An empty or inverted range puts every
     * value in the middle of the area.
     */
    private static float scale(float value, float max, float min, float top, float bottom) {
        if (max <= min) return (top + bottom) / 2;
        return top + (max - value) * (bottom - top) / (max - min);
    }

    /**
     * Line helpers for the drawers: values go through the area's scale, while x stays in pixels.
     */
    public void drawMainLine(Canvas canvas, Paint paint, float startX, float startValue, float stopX, float stopValue) {
        canvas.drawLine(startX, getMainY(startValue), stopX, getMainY(stopValue), paint);
    }

    public void drawVolLine(Canvas canvas, Paint paint, float startX, float startValue, float stopX, float stopValue) {
        canvas.drawLine(startX, getVolY(startValue), stopX, getVolY(stopValue), paint);
    }

    public void drawChildLine(Canvas canvas, Paint paint, float startX, float startValue, float stopX, float stopValue) {
        canvas.drawLine(startX, getChildY(startValue), stopX, getChildY(stopValue), paint);
    }

    /** X of the bar at position among the visible bars. */
    public float getX(int position) {
        // Centre of the bar's slot, e.g. start 40, position 42 and width 7 give 2 * 7 + 3.5 =
        // 17.5; it depends on mStartIndex from the latest onDraw.
        return (position - mStartIndex) * mPointWidth + mPointWidth / 2;
    }

    public int getStartIndex() {
        return mStartIndex;
    }

    public int getStopIndex() {
        return mStopIndex;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownScroll = mScrollPoints;
                // Holds the horizontal drag here until the finger lifts or the gesture is
                // cancelled.
                disallowParentIntercept(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Whole bars moved since the down event, truncated toward zero; dragging right is
                // positive and shows older bars, e.g. 35 px at 7 px per bar is 5 bars.
                int moved = (int) ((event.getX() - mDownX) / mPointWidth);
                // Largest offset that still fills the view: with 100 bars and 50 visible, offset
                // 50 shows bars 0-49.
                int max = Math.max(0, getItemCount() - visibleCount());
                int scroll = Math.max(0, Math.min(max, mDownScroll + moved));
                // Redraws only when the offset changes by at least a whole bar.
                if (scroll != mScrollPoints) {
                    mScrollPoints = scroll;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                disallowParentIntercept(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private int visibleCount() {
        // At least one bar, even when the view is narrower than a bar or has no width yet.
        return Math.max(1, (int) (getWidth() / mPointWidth));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mBackgroundPaint);
        int height = getHeight();
        float legend = mTextHeight + mPad;
        float dateRow = mTextHeight + mPad;
        // Room left after the date row and three legend rows is split 60/17/23 between the main,
        // volume and child areas. E.g. height 1000 with 40 px rows leaves 840: main 40-544, volume
        // 584-726.8, child 766.8-960, and the dates below that.
        float usable = height - dateRow - 3 * legend;
        mMainTop = legend;
        mMainBottom = mMainTop + usable * 0.6f;
        mVolTop = mMainBottom + legend;
        mVolBottom = mVolTop + usable * 0.17f;
        mChildTop = mVolBottom + legend;
        mChildBottom = mChildTop + usable * 0.23f;

        // The grid is drawn before the empty check, so an empty chart still shows its frame.
        drawGrid(canvas);
        int count = getItemCount();
        if (count == 0 || mMainDraw == null) return;

        // The newest visible bar sits the drag offset before the last bar; e.g. 100 bars, offset
        // 10 and 50 visible give bars 40-89.
        mStopIndex = count - 1 - mScrollPoints;
        mStartIndex = Math.max(0, mStopIndex - visibleCount() + 1);
        // Ranges must be set before the drawers call getMainY and the other mapping methods.
        calculateRanges();

        canvas.save();
        // Keeps drawer output out of the date row below the child area.
        canvas.clipRect(0, 0, getWidth(), mChildBottom);
        for (int i = mStartIndex; i <= mStopIndex; i++) {
            Object cur = getItem(i);
            float curX = getX(i);
            // The first visible bar is paired with itself, so a connecting line from it has zero
            // length instead of starting at the hidden bar before it.
            Object last = i == mStartIndex ? cur : getItem(i - 1);
            float lastX = i == mStartIndex ? curX : getX(i - 1);
            mMainDraw.drawTranslated(last, cur, lastX, curX, canvas, this, i);
            if (mVolDraw != null) mVolDraw.drawTranslated(last, cur, lastX, curX, canvas, this, i);
            if (mChildDraw != null) mChildDraw.drawTranslated(last, cur, lastX, curX, canvas, this, i);
        }
        canvas.restore();

        drawValues(canvas);
        drawDates(canvas);
        // legends show the newest visible bar
        float textY = mTextHeight - mTextPaint.getFontMetrics().descent;
        mMainDraw.drawText(canvas, this, mStopIndex, 0, textY);
        if (mVolDraw != null) mVolDraw.drawText(canvas, this, mStopIndex, 0, mMainBottom + textY + mPad / 2);
        if (mChildDraw != null) mChildDraw.drawText(canvas, this, mStopIndex, 0, mVolBottom + textY + mPad / 2);
    }

    @SuppressWarnings("unchecked")
    private void calculateRanges() {
        // Starting from opposite extremes lets the first bar set both ends.
        mMainMax = -Float.MAX_VALUE;
        mMainMin = Float.MAX_VALUE;
        mVolMax = -Float.MAX_VALUE;
        mVolMin = Float.MAX_VALUE;
        mChildMax = -Float.MAX_VALUE;
        mChildMin = Float.MAX_VALUE;
        for (int i = mStartIndex; i <= mStopIndex; i++) {
            Object point = getItem(i);
            mMainMax = Math.max(mMainMax, mMainDraw.getMaxValue(point));
            mMainMin = Math.min(mMainMin, mMainDraw.getMinValue(point));
            if (mVolDraw != null) {
                mVolMax = Math.max(mVolMax, mVolDraw.getMaxValue(point));
                mVolMin = Math.min(mVolMin, mVolDraw.getMinValue(point));
            }
            if (mChildDraw != null) {
                mChildMax = Math.max(mChildMax, mChildDraw.getMaxValue(point));
                mChildMin = Math.min(mChildMin, mChildDraw.getMinValue(point));
            }
        }
        // Pads the main range by 5% on each side so the candles don't touch the edges; e.g. 90-110
        // becomes 89-111. A flat range is widened by 5% of its value, or by 1 when that value is
        // 0.
        if (mMainMax == mMainMin) {
            float d = mMainMax == 0 ? 1 : Math.abs(mMainMax) * 0.05f;
            mMainMax += d;
            mMainMin -= d;
        } else {
            float d = (mMainMax - mMainMin) * 0.05f;
            mMainMax += d;
            mMainMin -= d;
        }
        // Volume bars grow from 0 at the bottom of the area; with all zeros, or no volume drawer,
        // the range becomes 0-1.
        if (mVolMin > 0) mVolMin = 0;
        if (mVolMax <= mVolMin) mVolMax = mVolMin + 1;
        // A flat child range is widened by 1 each way so that scale has a span.
        if (mChildMax <= mChildMin) {
            mChildMax += 1;
            mChildMin -= 1;
        }
    }

    private void drawGrid(Canvas canvas) {
        int width = getWidth();
        // Four main rows give five horizontal lines, at the same y values that drawValues labels.
        int rows = 4;
        float rowSpace = (mMainBottom - mMainTop) / rows;
        for (int i = 0; i <= rows; i++) {
            float y = mMainTop + rowSpace * i;
            canvas.drawLine(0, y, width, y, mGridPaint);
        }
        canvas.drawLine(0, mVolTop, width, mVolTop, mGridPaint);
        canvas.drawLine(0, mVolBottom, width, mVolBottom, mGridPaint);
        canvas.drawLine(0, mChildTop, width, mChildTop, mGridPaint);
        canvas.drawLine(0, mChildBottom, width, mChildBottom, mGridPaint);
        int columns = 4;
        // Three inner vertical lines split the width into quarters and run through all three
        // areas.
        for (int i = 1; i < columns; i++) {
            float x = width * i / (float) columns;
            canvas.drawLine(x, mMainTop, x, mChildBottom, mGridPaint);
        }
    }

    private void drawValues(Canvas canvas) {
        IValueFormatter mainFormatter = mMainDraw.getValueFormatter() != null ? mMainDraw.getValueFormatter() : mValueFormatter;
        float ascent = -mTextPaint.getFontMetrics().ascent;
        int rows = 4;
        float rowSpace = (mMainBottom - mMainTop) / rows;
        for (int i = 0; i <= rows; i++) {
            // Labels step down from max to min in quarters; e.g. 111 to 89 gives 111, 105.5, 100,
            // 94.5 and 89.
            float value = mMainMax - (mMainMax - mMainMin) * i / rows;
            float y = mMainTop + rowSpace * i;
            String text = mainFormatter.format(value);
            // Each label hangs below its line, except the bottom one, which sits just above the
            // area's lower edge; all are right-aligned with a pad.
            float textY = i == rows ? y - mPad / 2 : y + ascent;
            canvas.drawText(text, getWidth() - mTextPaint.measureText(text) - mPad, textY, mTextPaint);
        }
        if (mVolDraw != null) {
            // The volume area labels only its maximum.
            String text = formatterOf(mVolDraw).format(mVolMax);
            canvas.drawText(text, getWidth() - mTextPaint.measureText(text) - mPad, mVolTop + ascent, mTextPaint);
        }
        if (mChildDraw != null) {
            IValueFormatter f = formatterOf(mChildDraw);
            String top = f.format(mChildMax);
            String bottom = f.format(mChildMin);
            canvas.drawText(top, getWidth() - mTextPaint.measureText(top) - mPad, mChildTop + ascent, mTextPaint);
            canvas.drawText(bottom, getWidth() - mTextPaint.measureText(bottom) - mPad, mChildBottom - mPad / 2, mTextPaint);
        }
    }

    private IValueFormatter formatterOf(IChartDraw draw) {
        return draw.getValueFormatter() != null ? draw.getValueFormatter() : mValueFormatter;
    }

    private void drawDates(Canvas canvas) {
        float y = mChildBottom + mTextHeight;
        int columns = 4;
        int visible = mStopIndex - mStartIndex + 1;
        for (int i = 0; i < columns; i++) {
            // Dates fall in the middle of each quarter of the window; e.g. 50 visible bars
            // starting at 40 give positions 46, 58, 71 and 83.
            int position = mStartIndex + (int) (visible * (i + 0.5f) / columns);
            if (position > mStopIndex) break;
            String date = mAdapter.getDate(position);
            if (date == null) continue;
            float x = getX(position) - mTextPaint.measureText(date) / 2;
            // Centred on the bar, then pushed inside the view so the first and last labels aren't
            // cut off.
            x = Math.max(0, Math.min(getWidth() - mTextPaint.measureText(date), x));
            canvas.drawText(date, x, y, mTextPaint);
        }
    }

    /** Keeps a scrolling parent from taking the drag. */
    private void disallowParentIntercept(boolean disallow) {
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(disallow);
    }
}
