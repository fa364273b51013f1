/*
 * Paints the MACD child area through IChartDraw. For each visible bar, the view calls
 * drawTranslated, which first draws the histogram bar and then the DIF and DEA segments from the
 * previous bar. getMaxValue and getMinValue always include 0, so the baseline used for the bars
 * stays on screen. The legend shows the fixed title and three values through the shared Legend
 * helper.
 */
package com.fendeza.Chating.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.fendeza.Chating.BaseKLineChartView;
import com.fendeza.Chating.base.IChartDraw;
import com.fendeza.Chating.base.IValueFormatter;
import com.fendeza.Chating.entity.IMACD;
import com.fendeza.Chating.formatter.ValueFormatter;

/** MACD(12, 26, 9): the MACD histogram around zero with the DIF and DEA lines. */
public class MACDDraw implements IChartDraw<IMACD> {

    private final Paint mUpPaint, mDownPaint, mDifPaint, mDeaPaint;
    private final Legend mLegend = new Legend();
    private final IValueFormatter mFormatter = new ValueFormatter();

    public MACDDraw(float density) {
        mUpPaint = Legend.linePaint(MainDraw.UP_COLOR, density);
        mDownPaint = Legend.linePaint(MainDraw.DOWN_COLOR, density);
        mDifPaint = Legend.linePaint(MainDraw.COLOR_1, density);
        mDeaPaint = Legend.linePaint(MainDraw.COLOR_2, density);
    }

    @Override
    public void drawTranslated(IMACD lastPoint, IMACD curPoint, float lastX, float curX, Canvas canvas, BaseKLineChartView view, int position) {
        float macd = curPoint.getMacd();
        // The bar is 60% of the slot width, narrower than the 80% used for candles and volume
        // bars.
        float half = view.getPointWidth() * 0.3f;
        // The bar spans from the zero line to the MACD value. min/max order the two y values so
        // that the rect gets its top before its bottom whatever the sign.
        float zero = view.getChildY(0);
        float y = view.getChildY(macd);
        // A value of exactly zero takes the rising paint.
        canvas.drawRect(curX - half, Math.min(y, zero), curX + half, Math.max(y, zero), macd >= 0 ? mUpPaint : mDownPaint);
        // The bar is drawn before this return, so the first visible bar still gets its histogram
        // but no DIF or DEA segment.
        if (position == view.getStartIndex()) return;
        view.drawChildLine(canvas, mDifPaint, lastX, lastPoint.getDif(), curX, curPoint.getDif());
        view.drawChildLine(canvas, mDeaPaint, lastX, lastPoint.getDea(), curX, curPoint.getDea());
    }

    @Override
    public void drawText(Canvas canvas, BaseKLineChartView view, int position, float x, float y) {
        IMACD point = (IMACD) view.getItem(position);
        mLegend.draw(canvas, view, x, y,
                new String[]{"MACD(12,26,9)", "DIF:" + mFormatter.format(point.getDif()),
                        "DEA:" + mFormatter.format(point.getDea()), "MACD:" + mFormatter.format(point.getMacd())},
                new int[]{view.getTextPaint().getColor(), MainDraw.COLOR_1, MainDraw.COLOR_2, MainDraw.COLOR_3});
    }

    @Override
    public float getMaxValue(IMACD point) {
        // Including 0 keeps the zero line inside the range; for example, values all between 2 and
        // 5 still give a range from 0 to 5.
        return Math.max(0, Math.max(point.getMacd(), Math.max(point.getDif(), point.getDea())));
    }

    @Override
    public float getMinValue(IMACD point) {
        return Math.min(0, Math.min(point.getMacd(), Math.min(point.getDif(), point.getDea())));
    }

    @Override
    public IValueFormatter getValueFormatter() {
        return mFormatter;
    }
}
