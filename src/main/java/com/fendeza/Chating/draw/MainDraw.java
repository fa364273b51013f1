/*
 * Draws the price area in one of three modes chosen by two flags. mTimeLine takes priority over
 * mBoll, so with both set only the close line and its MA5 are drawn. The chart view calls
 * drawTranslated per visible bar, drawText for the legend, and getMaxValue/getMinValue to scale
 * the area. All three read the same flags, so the scale follows the lines being drawn. An average
 * of 0 is treated as not yet available throughout.
 */
package com.fendeza.Chating.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.fendeza.Chating.BaseKLineChartView;
import com.fendeza.Chating.base.IChartDraw;
import com.fendeza.Chating.base.IValueFormatter;
import com.fendeza.Chating.entity.ICandle;
import com.fendeza.Chating.formatter.ValueFormatter;

/**
 * Main area: candles with MA5/MA10/MA30 lines or the BOLL bands, or (time-line mode) a close
 * price line with its MA5.
 */
public class MainDraw implements IChartDraw<ICandle> {

    /**
     * UP_COLOR and DOWN_COLOR are public and are also used by VolumeDraw and MACDDraw. The COLOR_n
     * values are shared by the indicator drawers in this package.
     */
    public static final int UP_COLOR = Color.parseColor("#03C087");
    public static final int DOWN_COLOR = Color.parseColor("#FF605A");
    static final int COLOR_1 = Color.parseColor("#F6DC93");
    static final int COLOR_2 = Color.parseColor("#61D1C0");
    static final int COLOR_3 = Color.parseColor("#CB92FE");

    private final Paint mUpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDownPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTimePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Both flags start false, which gives candles with the MA5, MA10 and MA30 lines.
     */
    private boolean mBoll;
    private boolean mTimeLine;

    public MainDraw(float density) {
        mUpPaint.setColor(UP_COLOR);
        mDownPaint.setColor(DOWN_COLOR);
        mUpPaint.setStrokeWidth(density);
        mDownPaint.setStrokeWidth(density);
        mLinePaint1.setColor(COLOR_1);
        mLinePaint2.setColor(COLOR_2);
        mLinePaint3.setColor(COLOR_3);
        mLinePaint1.setStrokeWidth(density);
        mLinePaint2.setStrokeWidth(density);
        mLinePaint3.setStrokeWidth(density);
        mTimePaint.setColor(Color.parseColor("#4A90E2"));
        mTimePaint.setStrokeWidth(1.5f * density);
    }

    /** true: BOLL bands over the candles; false: MA5/MA10/MA30. */
    public void setBoll(boolean boll) {
        mBoll = boll;
    }

    public boolean isBoll() {
        return mBoll;
    }

    /** true: close price line (time line) instead of candles. */
    public void setTimeLine(boolean timeLine) {
        mTimeLine = timeLine;
    }

    public boolean isTimeLine() {
        return mTimeLine;
    }

    @Override
    public void drawTranslated(ICandle lastPoint, ICandle curPoint, float lastX, float curX, Canvas canvas, BaseKLineChartView view, int position) {
        if (mTimeLine) {
            // In time-line mode nothing at all is drawn for the first visible bar, and no candle
            // is drawn for any bar.
            if (position > view.getStartIndex()) {
                view.drawMainLine(canvas, mTimePaint, lastX, lastPoint.getClosePrice(), curX, curPoint.getClosePrice());
                drawIfSet(view, canvas, mLinePaint1, lastX, lastPoint.getMA5Price(), curX, curPoint.getMA5Price());
            }
            return;
        }
        // A candle is drawn for every bar, including the first visible one, before the check that
        // skips segments.
        drawCandle(view, canvas, curX, curPoint);
        if (position == view.getStartIndex()) return;
        if (mBoll) {
            drawIfSet(view, canvas, mLinePaint1, lastX, lastPoint.getUp(), curX, curPoint.getUp());
            drawIfSet(view, canvas, mLinePaint2, lastX, lastPoint.getMb(), curX, curPoint.getMb());
            drawIfSet(view, canvas, mLinePaint3, lastX, lastPoint.getDn(), curX, curPoint.getDn());
        } else {
            drawIfSet(view, canvas, mLinePaint1, lastX, lastPoint.getMA5Price(), curX, curPoint.getMA5Price());
            drawIfSet(view, canvas, mLinePaint2, lastX, lastPoint.getMA10Price(), curX, curPoint.getMA10Price());
            drawIfSet(view, canvas, mLinePaint3, lastX, lastPoint.getMA30Price(), curX, curPoint.getMA30Price());
        }
    }

    /** Lines of an average are drawn only once both ends have a value (0 = not enough bars yet). */
    private static void drawIfSet(BaseKLineChartView view, Canvas canvas, Paint paint, float lastX, float last, float curX, float cur) {
        // For example, last 0 and cur 12.5 draws nothing, so each average line begins at the first
        // pair of bars where both have a value.
        if (last != 0 && cur != 0) view.drawMainLine(canvas, paint, lastX, last, curX, cur);
    }

    private void drawCandle(BaseKLineChartView view, Canvas canvas, float x, ICandle point) {
        float high = view.getMainY(point.getHighPrice());
        float low = view.getMainY(point.getLowPrice());
        float open = view.getMainY(point.getOpenPrice());
        float close = view.getMainY(point.getClosePrice());
        // The body is 80% of the slot width. The wick is a line through x from the high to the
        // low.
        float half = view.getPointWidth() * 0.4f;
        // Close equal to open counts as rising.
        Paint paint = point.getClosePrice() >= point.getOpenPrice() ? mUpPaint : mDownPaint;
        canvas.drawLine(x, high, x, low, paint);
        float top = Math.min(open, close);
        float bottom = Math.max(open, close);
        // When open equals close, the rect would have zero height; forcing at least 1 pixel keeps
        // the body visible.
        if (bottom - top < 1) bottom = top + 1;
        canvas.drawRect(x - half, top, x + half, bottom, paint);
    }

    @Override
    public void drawText(Canvas canvas, BaseKLineChartView view, int position, float x, float y) {
        ICandle point = (ICandle) view.getItem(position);
        IValueFormatter f = getValueFormatter();
        mTextPaint.setTextSize(view.getTextPaint().getTextSize());
        String[] texts;
        if (mTimeLine) {
            // Each text carries its own trailing spaces, because the loop below advances x by the
            // measured width of each text instead of using Legend.
            texts = new String[]{"MA5:" + f.format(point.getMA5Price()) + "  "};
        } else if (mBoll) {
            texts = new String[]{"UP:" + f.format(point.getUp()) + "  ", "MB:" + f.format(point.getMb()) + "  ",
                    "DN:" + f.format(point.getDn())};
        } else {
            texts = new String[]{"MA5:" + f.format(point.getMA5Price()) + "  ", "MA10:" + f.format(point.getMA10Price()) + "  ",
                    "MA30:" + f.format(point.getMA30Price())};
        }
        // Time-line mode has only one text, so only COLOR_1 is used, which matches the paint of
        // its MA5 line.
        int[] colors = {COLOR_1, COLOR_2, COLOR_3};
        for (int i = 0; i < texts.length; i++) {
            mTextPaint.setColor(colors[i]);
            canvas.drawText(texts[i], x, y, mTextPaint);
            x += mTextPaint.measureText(texts[i]);
        }
    }

    @Override
    public float getMaxValue(ICandle point) {
        // The time-line range spans only the close and MA5; high and low are ignored because no
        // candle is drawn.
        if (mTimeLine) return Math.max(point.getClosePrice(), nonZero(point.getMA5Price(), point.getClosePrice()));
        float max = point.getHighPrice();
        // BOLL mode widens the candle range by the upper band here and by the lower band in
        // getMinValue.
        if (mBoll) return Math.max(max, nonZero(point.getUp(), max));
        // Example: high 10, MA5 11, MA10 0 and MA30 9 give max(10, max(11, max(10, 9))) = 11. The
        // unset MA10 falls back to the high and changes nothing.
        return Math.max(max, Math.max(nonZero(point.getMA5Price(), max),
                Math.max(nonZero(point.getMA10Price(), max), nonZero(point.getMA30Price(), max))));
    }

    @Override
    public float getMinValue(ICandle point) {
        if (mTimeLine) return Math.min(point.getClosePrice(), nonZero(point.getMA5Price(), point.getClosePrice()));
        float min = point.getLowPrice();
        if (mBoll) return Math.min(min, nonZero(point.getDn(), min));
        return Math.min(min, Math.min(nonZero(point.getMA5Price(), min),
                Math.min(nonZero(point.getMA10Price(), min), nonZero(point.getMA30Price(), min))));
    }

    /** An unset (0) average does not widen the range. */
    private static float nonZero(float value, float fallback) {
        // Only an exact 0 counts as unset; any other value, however small, takes part in the
        // range.
        return value == 0 ? fallback : value;
    }

    @Override
    public IValueFormatter getValueFormatter() {
        return new ValueFormatter();
    }
}
