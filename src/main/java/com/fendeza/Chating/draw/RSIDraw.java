/*
 * Uses the same IChartDraw calls as the other indicator drawers: one segment per pair of bars
 * through drawChildLine, and a two-item legend through Legend. The scale is constant, so every
 * frame maps values onto the same 0 to 100 range whatever the data holds.
 */
package com.fendeza.Chating.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.fendeza.Chating.BaseKLineChartView;
import com.fendeza.Chating.DataHelper;
import com.fendeza.Chating.base.IChartDraw;
import com.fendeza.Chating.base.IValueFormatter;
import com.fendeza.Chating.entity.IRSI;
import com.fendeza.Chating.formatter.ValueFormatter;

/** RSI(14) line on a fixed 0-100 scale; bars before the first RSI value are skipped. */
public class RSIDraw implements IChartDraw<IRSI> {

    private final Paint mPaint;
    private final Legend mLegend = new Legend();
    private final IValueFormatter mFormatter = new ValueFormatter();

    public RSIDraw(float density) {
        mPaint = Legend.linePaint(MainDraw.COLOR_1, density);
    }

    @Override
    public void drawTranslated(IRSI lastPoint, IRSI curPoint, float lastX, float curX, Canvas canvas, BaseKLineChartView view, int position) {
        // A segment needs position - 1 >= DataHelper.RSI_N. With RSI_N at 14, position 14 is
        // skipped (13 < 14), and position 15 draws the first segment, starting from bar 14.
        if (position == view.getStartIndex() || position - 1 < DataHelper.RSI_N) return;
        view.drawChildLine(canvas, mPaint, lastX, lastPoint.getRsi(), curX, curPoint.getRsi());
    }

    @Override
    public void drawText(Canvas canvas, BaseKLineChartView view, int position, float x, float y) {
        IRSI point = (IRSI) view.getItem(position);
        mLegend.draw(canvas, view, x, y,
                new String[]{"RSI(" + DataHelper.RSI_N + ")", "RSI:" + mFormatter.format(point.getRsi())},
                new int[]{view.getTextPaint().getColor(), MainDraw.COLOR_1});
    }

    @Override
    public float getMaxValue(IRSI point) {
        // The bounds are fixed, so the point argument is ignored and the line never sets its own
        // range.
        return 100;
    }

    @Override
    public float getMinValue(IRSI point) {
        return 0;
    }

    @Override
    public IValueFormatter getValueFormatter() {
        return mFormatter;
    }
}
