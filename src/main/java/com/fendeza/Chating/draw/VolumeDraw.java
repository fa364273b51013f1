/*
 * Paints the volume area through the same per-bar IChartDraw calls as the other drawers, but maps
 * values with view.getVolY and view.drawVolLine instead of the child-area methods. Each call draws
 * the bar first, then the two average segments from the previous bar. The range always starts at
 * 0, so bars grow up from the bottom of the area. Values in both the bars' legend and
 * getValueFormatter go through BigValueFormatter.
 */
package com.fendeza.Chating.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.fendeza.Chating.BaseKLineChartView;
import com.fendeza.Chating.base.IChartDraw;
import com.fendeza.Chating.base.IValueFormatter;
import com.fendeza.Chating.entity.IVolume;
import com.fendeza.Chating.formatter.BigValueFormatter;

/**
 * Volume area: one bar per K-line bar, coloured by rise or fall, with the MA5 and MA10 volume lines.
 */
public class VolumeDraw implements IChartDraw<IVolume> {

    private final Paint mUpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDownPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMa5Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMa10Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final IValueFormatter mFormatter = new BigValueFormatter();

    public VolumeDraw(float density) {
        mUpPaint.setColor(MainDraw.UP_COLOR);
        mDownPaint.setColor(MainDraw.DOWN_COLOR);
        mMa5Paint.setColor(MainDraw.COLOR_1);
        mMa10Paint.setColor(MainDraw.COLOR_2);
        mMa5Paint.setStrokeWidth(density);
        mMa10Paint.setStrokeWidth(density);
    }

    @Override
    public void drawTranslated(IVolume lastPoint, IVolume curPoint, float lastX, float curX, Canvas canvas, BaseKLineChartView view, int position) {
        // Uses the same 80% slot width as the candle bodies in MainDraw, so the bars line up under
        // the candles.
        float half = view.getPointWidth() * 0.4f;
        // The bar colour follows the bar's own close against its open; equal prices count as
        // rising.
        Paint paint = curPoint.getClosePrice() >= curPoint.getOpenPrice() ? mUpPaint : mDownPaint;
        // The bar runs from the volume's y to the y of 0, which is the bottom of the range given
        // by getMinValue.
        canvas.drawRect(curX - half, view.getVolY(curPoint.getVolume()), curX + half, view.getVolY(0), paint);
        // The bar is drawn even for the first visible bar; only the average segments need a
        // previous point.
        if (position == view.getStartIndex()) return;
        // A moving average of 0 means no value yet, and a segment needs values at both ends.
        if (lastPoint.getMA5Volume() != 0 && curPoint.getMA5Volume() != 0)
            view.drawVolLine(canvas, mMa5Paint, lastX, lastPoint.getMA5Volume(), curX, curPoint.getMA5Volume());
        if (lastPoint.getMA10Volume() != 0 && curPoint.getMA10Volume() != 0)
            view.drawVolLine(canvas, mMa10Paint, lastX, lastPoint.getMA10Volume(), curX, curPoint.getMA10Volume());
    }

    @Override
    public void drawText(Canvas canvas, BaseKLineChartView view, int position, float x, float y) {
        IVolume point = (IVolume) view.getItem(position);
        mTextPaint.setTextSize(view.getTextPaint().getTextSize());
        // Uses its own loop instead of Legend; the spacing is appended here, and the first item
        // takes the view's text colour.
        String[] texts = {"VOL:" + mFormatter.format(point.getVolume()) + "  ",
                "MA5:" + mFormatter.format(point.getMA5Volume()) + "  ",
                "MA10:" + mFormatter.format(point.getMA10Volume())};
        int[] colors = {view.getTextPaint().getColor(), MainDraw.COLOR_1, MainDraw.COLOR_2};
        for (int i = 0; i < texts.length; i++) {
            mTextPaint.setColor(colors[i]);
            canvas.drawText(texts[i], x, y, mTextPaint);
            x += mTextPaint.measureText(texts[i]);
        }
    }

    @Override
    public float getMaxValue(IVolume point) {
        // Example: volume 800, MA5 1200 and MA10 900 give 1200, so the MA5 line stays inside the
        // area.
        return Math.max(point.getVolume(), Math.max(point.getMA5Volume(), point.getMA10Volume()));
    }

    @Override
    public float getMinValue(IVolume point) {
        // A zero floor keeps every bar anchored at the bottom of the area.
        return 0;
    }

    @Override
    public IValueFormatter getValueFormatter() {
        return mFormatter;
    }
}
