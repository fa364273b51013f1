/*
 * Draws one indicator line from each point's getR value in the chart's child area, with a legend
 * title built from DataHelper.WR_N. Unlike RSIDraw, it skips only the first visible bar, so
 * segments are drawn right from the start of the data.
 */
package com.fendeza.Chating.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.fendeza.Chating.BaseKLineChartView;
import com.fendeza.Chating.DataHelper;
import com.fendeza.Chating.base.IChartDraw;
import com.fendeza.Chating.base.IValueFormatter;
import com.fendeza.Chating.entity.IWR;
import com.fendeza.Chating.formatter.ValueFormatter;

/** WR(14) line on a fixed 0-100 scale. */
public class WRDraw implements IChartDraw<IWR> {

    private final Paint mPaint;
    private final Legend mLegend = new Legend();
    private final IValueFormatter mFormatter = new ValueFormatter();

    public WRDraw(float density) {
        mPaint = Legend.linePaint(MainDraw.COLOR_3, density);
    }

    @Override
    public void drawTranslated(IWR lastPoint, IWR curPoint, float lastX, float curX, Canvas canvas, BaseKLineChartView view, int position) {
        // The first visible bar has no previous point on screen, so it starts no segment.
        if (position == view.getStartIndex()) return;
        view.drawChildLine(canvas, mPaint, lastX, lastPoint.getR(), curX, curPoint.getR());
    }

    @Override
    public void drawText(Canvas canvas, BaseKLineChartView view, int position, float x, float y) {
        IWR point = (IWR) view.getItem(position);
        mLegend.draw(canvas, view, x, y,
                new String[]{"WR(" + DataHelper.WR_N + ")", "WR:" + mFormatter.format(point.getR())},
                new int[]{view.getTextPaint().getColor(), MainDraw.COLOR_3});
    }

    @Override
    public float getMaxValue(IWR point) {
        // The scale is fixed from 0 to 100 whatever the point holds, and values outside it are not
        // clamped here.
        return 100;
    }

    @Override
    public float getMinValue(IWR point) {
        return 0;
    }

    @Override
    public IValueFormatter getValueFormatter() {
        return mFormatter;
    }
}
