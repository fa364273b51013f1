package com.fendeza.Chating.base;

import android.graphics.Canvas;

import com.fendeza.Chating.BaseKLineChartView;

/**
 * Draws one chart layer for points of type T. drawTranslated gets both the previous and the
 * current point so a segment can join them. Min and max are asked for one point at a time.
 */
public interface IChartDraw<T> {
    /**
     * 绘制图表
     *
     * @param lastPoint    上个绘制点
     * @param curPoint     当前绘制点
     * @param lastX        上个点的Ｘ坐标
     * @param curX         当前点的Ｘ坐标
     * @param canvas       画布
     * @param baseKLineChartView kChartView
     * @param position     位置
     */
    void drawTranslated(T lastPoint, T curPoint, float lastX, float curX, Canvas canvas, BaseKLineChartView baseKLineChartView, int position);

    /**
     * 画提示文本，比如MA5,VOL等
     *
     * @param canvas       画布
     * @param baseKLineChartView kChartView
     * @param x            Ｘ坐标
     * @param y            Ｙ坐标
     */
    void drawText(Canvas canvas, BaseKLineChartView baseKLineChartView, int position, float x, float y);

    /**
     * 获取当前显示范围内的最大值
     *
     * @return 最大值
     */
    float getMaxValue(T point);


    /**
     * 获取当前显示范围的最小值
     *
     * @return 最小值
     */
    float getMinValue(T point);

    /**
     * 获取值的格式化
     * @return 值的格式化器
     */
    IValueFormatter getValueFormatter();

}
