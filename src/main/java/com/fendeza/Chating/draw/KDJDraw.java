/*
 * Plugs into the chart view through IChartDraw. The view calls drawTranslated once per visible bar
 * with the previous bar's point, drawText for the legend at a chosen position, and
 * getMaxValue/getMinValue to scale the child area. Each line is a segment from the previous bar's
 * value to the current one, drawn through view.drawChildLine, which maps values to y. Paints,
 * legend and formatter are built once and reused on every frame.
 */
package com.fendeza.Chating.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.fendeza.Chating.BaseKLineChartView;
import com.fendeza.Chating.base.IChartDraw;
import com.fendeza.Chating.base.IValueFormatter;
import com.fendeza.Chating.entity.IKDJ;
import com.fendeza.Chating.formatter.ValueFormatter;

/** KDJ(9, 3, 3): the K, D and J lines. */
public class KDJDraw implements IChartDraw<IKDJ> {

    private final Paint mKPaint, mDPaint, mJPaint;
    private final Legend mLegend = new Legend();
    private final IValueFormatter mFormatter = new ValueFormatter();

    public KDJDraw(float density) {
        mKPaint = Legend.linePaint(MainDraw.COLOR_1, density);
        mDPaint = Legend.linePaint(MainDraw.COLOR_2, density);
        mJPaint = Legend.linePaint(MainDraw.COLOR_3, density);
    }

    @Override
    public void drawTranslated(IKDJ lastPoint, IKDJ curPoint, float lastX, float curX, Canvas canvas, BaseKLineChartView view, int position) {
        // The first visible bar has no previous point on screen, so it starts no segment; the
        // lines begin at the second visible bar.
        if (position == view.getStartIndex()) return;
        view.drawChildLine(canvas, mKPaint, lastX, lastPoint.getK(), curX, curPoint.getK());
        view.drawChildLine(canvas, mDPaint, lastX, lastPoint.getD(), curX, curPoint.getD());
        view.drawChildLine(canvas, mJPaint, lastX, lastPoint.getJ(), curX, curPoint.getJ());
    }

    @Override
    public void drawText(Canvas canvas, BaseKLineChartView view, int position, float x, float y) {
        IKDJ point = (IKDJ) view.getItem(position);
        // The title uses the view's text colour, and each value uses the colour of its own line,
        // so the legend matches the paints built in the constructor.
        mLegend.draw(canvas, view, x, y,
                new String[]{"KDJ(9,3,3)", "K:" + mFormatter.format(point.getK()),
                        "D:" + mFormatter.format(point.getD()), "J:" + mFormatter.format(point.getJ())},
                new int[]{view.getTextPaint().getColor(), MainDraw.COLOR_1, MainDraw.COLOR_2, MainDraw.COLOR_3});
    }

    @Override
    public float getMaxValue(IKDJ point) {
        // J can lie outside K and D, so all three values feed the range that scales the area.
        return Math.max(point.getK(), Math.max(point.getD(), point.getJ()));
    }

    @Override
    public float getMinValue(IKDJ point) {
        return Math.min(point.getK(), Math.min(point.getD(), point.getJ()));
    }

    @Override
    public IValueFormatter getValueFormatter() {
        return mFormatter;
    }
}
