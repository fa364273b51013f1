/*
 * A shared helper for the indicator drawers: draw lays out a row of legend items, and linePaint
 * builds the paints for their lines.
 */
package com.fendeza.Chating.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.fendeza.Chating.BaseKLineChartView;

/** Draws a row of coloured legend texts (e.g. "K:20.00  D:30.00") from x to the right. */
class Legend {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    void draw(Canvas canvas, BaseKLineChartView view, float x, float y, String[] texts, int[] colors) {
        // The text size is copied from the view's text paint on every call, so a change there
        // shows up on the next frame.
        mPaint.setTextSize(view.getTextPaint().getTextSize());
        for (int i = 0; i < texts.length; i++) {
            mPaint.setColor(colors[i]);
            String text = texts[i] + "  ";
            canvas.drawText(text, x, y, mPaint);
            // Each item starts where the previous one ended, including its two spaces. colors
            // needs at least as many entries as texts, or colors[i] goes out of bounds.
            x += mPaint.measureText(text);
        }
    }

    static Paint linePaint(int color, float density) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStrokeWidth(density);
        return paint;
    }
}
