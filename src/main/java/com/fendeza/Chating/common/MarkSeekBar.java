/*
 * A custom View that only paints and handles no touch input. The two setters clamp and store a
 * value, then call invalidate. onDraw derives the track, fill, marks and label from mMax and
 * mProgress on every pass, so no drawing state carries between frames. All sizes are
 * density-scaled pixels, so they keep their physical size across screens.
 */
package com.fendeza.Chating.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Read-only progress bar with marks: a track, the filled part up to the progress, a mark at each
 * quarter and the percentage above the progress end. setMax and setProgress may come in any order.
 */
public class MarkSeekBar extends View {

    private static final int MARKS = 4;

    private int mMax = 100;
    private int mProgress;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public MarkSeekBar(Context context) {
        this(context, null);
    }

    public MarkSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mTrackPaint.setColor(Color.parseColor("#E0E0E0"));
        mTrackPaint.setStrokeWidth(4 * mDensity);
        mTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#4A90E2"));
        mProgressPaint.setStrokeWidth(4 * mDensity);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setColor(Color.parseColor("#4A90E2"));
        mTextPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMax(int max) {
        // Max is at least 1, so the division in onDraw never divides by zero, even for setMax(0)
        // or a negative value.
        mMax = Math.max(1, max);
        invalidate();
    }

    public int getMax() {
        return mMax;
    }

    /** Sets the progress, kept within 0..max when drawn. */
    public void setProgress(int progress) {
        // Negative progress becomes 0. Values above max are stored as given and only clamped when
        // drawn, so getProgress can return more than getMax.
        mProgress = Math.max(0, progress);
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height asks for 36dp unless the parent's spec forces a different size. The width
        // takes whatever the parent offers.
        int height = (int) (36 * mDensity);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float pad = 8 * mDensity;
        float left = getPaddingLeft() + pad;
        float right = getWidth() - getPaddingRight() - pad;
        float y = getHeight() * 0.7f;
        canvas.drawLine(left, y, right, y, mTrackPaint);
        // Example: with max 200 and progress 250, min(250, 200) / 200 = 1.0, which gives a full
        // bar.
        float fraction = Math.min(mProgress, mMax) / (float) mMax;
        float end = left + (right - left) * fraction;
        // At zero progress only the track is drawn. The marks are still drawn below.
        if (fraction > 0) canvas.drawLine(left, y, end, y, mProgressPaint);
        for (int i = 0; i <= MARKS; i++) {
            // With MARKS = 4, the marks sit at 0, 25, 50, 75 and 100 percent of the track. A mark
            // takes the progress paint when it lies at or left of the progress end.
            float x = left + (right - left) * i / MARKS;
            Paint paint = x <= end ? mProgressPaint : mTrackPaint;
            canvas.drawCircle(x, y, 4 * mDensity, paint);
        }
        String text = Math.round(fraction * 100) + "%";
        // Centres the label on the progress end, then clamps it so that it never starts left of 0
        // and never runs past the view's right edge.
        float textX = Math.max(0, Math.min(getWidth() - mTextPaint.measureText(text), end - mTextPaint.measureText(text) / 2));
        canvas.drawText(text, textX, y - 8 * mDensity, mTextPaint);
    }
}
