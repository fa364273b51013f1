/*
 * Turns two raw order-book lists into cumulative-volume curves and paints them as one chart.
 * setData filters and sorts each side, accumulates volume into mBuy and mSell, and invalidates the
 * view. onDraw then derives one price and volume scale from both lists and hands each side to
 * drawSide, which builds the step outline in the shared mPath. Both lists end up ascending by
 * price, so x grows with the index. Along the list, bid totals shrink while ask totals grow.
 */
package com.fendeza.ShenDuTu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.fendeza.ShenDuTu.bean.DepthDataBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Buy/sell depth chart: the cumulative volume of the bids (green, left, accumulated from the best
 * bid downwards) and of the asks (red, right, accumulated from the best ask upwards) as filled
 * step areas over a shared price axis, with price and volume labels.
 */
public class DepthMapView extends View {

    private static final int BUY_COLOR = Color.parseColor("#03C087");
    private static final int SELL_COLOR = Color.parseColor("#FF605A");

    /**
     * For bids the first entry holds the deepest (largest) total and the last holds only the best
     * bid's own volume.
     */
    private final List<DepthDataBean> mBuy = new ArrayList<>();   // price ascending, cumulative volume
    private final List<DepthDataBean> mSell = new ArrayList<>();  // price ascending, cumulative volume

    private final Paint mBuyLine = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSellLine = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBuyFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSellFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint();
    /**
     * One path is reused for both sides and drawSide resets it each time, so the two sides must be
     * drawn one after the other.
     */
    private final Path mPath = new Path();
    /**
     * Pixels per dp, fixed at construction; it scales the stroke width and the 2 dp gap under the
     * plot.
     */
    private final float mDensity;

    public DepthMapView(Context context) {
        this(context, null);
    }

    public DepthMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mBuyLine.setColor(BUY_COLOR);
        mSellLine.setColor(SELL_COLOR);
        mBuyLine.setStyle(Paint.Style.STROKE);
        mSellLine.setStyle(Paint.Style.STROKE);
        mBuyLine.setStrokeWidth(1.5f * mDensity);
        mSellLine.setStrokeWidth(1.5f * mDensity);
        mBuyFill.setColor(Color.argb(0x40, Color.red(BUY_COLOR), Color.green(BUY_COLOR), Color.blue(BUY_COLOR)));
        mSellFill.setColor(Color.argb(0x40, Color.red(SELL_COLOR), Color.green(SELL_COLOR), Color.blue(SELL_COLOR)));
        mTextPaint.setColor(Color.parseColor("#888888"));
        // The size follows scaledDensity, so the labels also grow with the user's font-size
        // setting.
        mTextPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        mGridPaint.setColor(Color.parseColor("#EEEEEE"));
    }

    /**
     * Sets the order book levels (any order; levels without a positive volume are dropped) and
     * redraws. null lists count as empty.
     */
    public void setData(List<DepthDataBean> buy, List<DepthDataBean> sell) {
        // Both lists are rebuilt from scratch, so each call replaces the previous book rather than
        // merging into it.
        mBuy.clear();
        mSell.clear();
        List<DepthDataBean> buys = sortedLevels(buy);
        // bids: best (highest) price first, volume accumulates going down in price
        float sum = 0;
        // Walks from the highest bid down. Prices 9 and 10 with volumes 3 and 2 give 10→2, then
        // 9→5; add(0, ...) keeps the list ascending as 9→5, 10→2.
        for (int i = buys.size() - 1; i >= 0; i--) {
            sum += buys.get(i).getVolume();
            mBuy.add(0, level(buys.get(i).getPrice(), sum));
        }
        List<DepthDataBean> sells = sortedLevels(sell);
        sum = 0;
        // Asks accumulate from the lowest price up: prices 11 and 12 with volumes 1 and 4 give
        // 11→1, then 12→5.
        for (DepthDataBean bean : sells) {
            sum += bean.getVolume();
            mSell.add(level(bean.getPrice(), sum));
        }
        invalidate();
    }

    /**
     * Copies before sorting, so the caller's list is left untouched. Null entries and levels with
     * a non-positive price are skipped too, and equal prices stay as separate levels that each add
     * to the total.
     */
    private static List<DepthDataBean> sortedLevels(List<DepthDataBean> levels) {
        List<DepthDataBean> result = new ArrayList<>();
        if (levels != null) {
            for (DepthDataBean bean : levels) {
                if (bean != null && bean.getVolume() > 0 && bean.getPrice() > 0) result.add(bean);
            }
        }
        Collections.sort(result, new Comparator<DepthDataBean>() {
            @Override
            public int compare(DepthDataBean a, DepthDataBean b) {
                return Float.compare(a.getPrice(), b.getPrice());
            }
        });
        return result;
    }

    /**
     * A new bean per level, so setData never writes to the caller's beans.
     */
    private static DepthDataBean level(float price, float volume) {
        DepthDataBean bean = new DepthDataBean();
        bean.setPrice(price);
        bean.setVolume(volume);
        return bean;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        // Height of one label line. A band this tall is reserved at the top for the volume label
        // and at the bottom for the price labels.
        float textHeight = mTextPaint.getFontMetrics().descent - mTextPaint.getFontMetrics().ascent;
        float top = textHeight;
        float bottom = getHeight() - textHeight - 2 * mDensity;
        // Five horizontal lines split the plot into quarters; they are drawn even when there is no
        // data.
        for (int i = 0; i <= 4; i++) {
            float y = top + (bottom - top) * i / 4;
            canvas.drawLine(0, y, width, y, mGridPaint);
        }
        if (mBuy.isEmpty() && mSell.isEmpty()) return;

        // The range is taken over both sides together, so bids and asks share one x and one y
        // scale.
        float minPrice = Float.MAX_VALUE, maxPrice = -Float.MAX_VALUE, maxVolume = 0;
        for (DepthDataBean b : mBuy) {
            minPrice = Math.min(minPrice, b.getPrice());
            maxPrice = Math.max(maxPrice, b.getPrice());
            maxVolume = Math.max(maxVolume, b.getVolume());
        }
        for (DepthDataBean b : mSell) {
            minPrice = Math.min(minPrice, b.getPrice());
            maxPrice = Math.max(maxPrice, b.getPrice());
            maxVolume = Math.max(maxVolume, b.getVolume());
        }
        // A single distinct price would make the x divisor zero, so the range is widened by 1%
        // each way: price 100 becomes 99..101.
        if (maxPrice <= minPrice) {
            float d = maxPrice == 0 ? 1 : maxPrice * 0.01f;
            minPrice -= d;
            maxPrice += d;
        }
        if (maxVolume <= 0) maxVolume = 1;
        // 10% headroom keeps the tallest step below the top grid line; for example, a largest
        // total of 50 scales to 55.
        maxVolume *= 1.1f;

        // Bids are drawn first, so where the areas overlap, the ask fill and line sit on top.
        drawSide(canvas, mBuy, true, minPrice, maxPrice, maxVolume, top, bottom, width);
        drawSide(canvas, mSell, false, minPrice, maxPrice, maxVolume, top, bottom, width);

        // price axis: lowest, middle, highest
        float textY = getHeight() - mTextPaint.getFontMetrics().descent;
        // Labels show the ends of the scale, which after the 1% widening may differ from the
        // actual extreme prices.
        String low = format(minPrice), mid = format((minPrice + maxPrice) / 2), high = format(maxPrice);
        canvas.drawText(low, 0, textY, mTextPaint);
        canvas.drawText(mid, (width - mTextPaint.measureText(mid)) / 2, textY, mTextPaint);
        canvas.drawText(high, width - mTextPaint.measureText(high), textY, mTextPaint);
        // volume axis: top value
        String vol = format(maxVolume);
        // Sits just above the plot top inside the reserved band. The value shown includes the 10%
        // headroom.
        canvas.drawText(vol, width - mTextPaint.measureText(vol), top - mTextPaint.getFontMetrics().descent, mTextPaint);
    }

    /** Filled step area of one side; bids step down to the left, asks step up to the right. */
    private void drawSide(Canvas canvas, List<DepthDataBean> side, boolean buy, float minPrice, float maxPrice,
                          float maxVolume, float top, float bottom, float width) {
        // An empty side draws nothing, leaving the other side's area alone on the chart.
        if (side.isEmpty()) return;
        mPath.reset();
        float lastX = 0, lastY = 0;
        for (int i = 0; i < side.size(); i++) {
            DepthDataBean b = side.get(i);
            // Linear maps: minPrice→0 and maxPrice→width on x, volume 0→bottom and maxVolume→top
            // on y. For example, price 10 in 9..11 on 200 px gives x = 100.
            float x = (b.getPrice() - minPrice) / (maxPrice - minPrice) * width;
            float y = bottom - b.getVolume() / maxVolume * (bottom - top);
            if (i == 0) {
                // Bids start at the left edge at the deepest level's height and run flat to it.
                // Asks start on the baseline under the best ask and rise straight up to it.
                mPath.moveTo(buy ? 0 : x, buy ? y : bottom);
                mPath.lineTo(x, y);
            } else if (buy) {
                mPath.lineTo(lastX, y);  // bids: the volume at prices above the last level
                mPath.lineTo(x, y);
            } else {
                // Ask totals rise with price, so the outline runs flat at the previous height to
                // the new price, then rises vertically.
                mPath.lineTo(x, lastY);  // asks: the volume up to the next level
                mPath.lineTo(x, y);
            }
            lastX = x;
            lastY = y;
        }
        // Bids close straight down from the best bid to the baseline and back along it to the left
        // edge. Asks run flat from the deepest level to the right edge, then down.
        if (buy) {
            // Recomputes the best bid's x, which equals lastX after the loop.
            float x = (side.get(side.size() - 1).getPrice() - minPrice) / (maxPrice - minPrice) * width;
            mPath.lineTo(x, bottom);
            mPath.lineTo(0, bottom);
        } else {
            mPath.lineTo(width, lastY);
            mPath.lineTo(width, bottom);
        }
        // close() joins back to the start point, so the fill is one closed area. The stroke
        // therefore also traces the baseline and closing edges.
        mPath.close();
        canvas.drawPath(mPath, buy ? mBuyFill : mSellFill);
        canvas.drawPath(mPath, buy ? mBuyLine : mSellLine);
    }

    private static String format(float value) {
        // Fewer decimals as values grow: 1234.5 → 1235, 12.345 → 12.35, 0.0001234 → 0.000123.
        // Locale.US keeps the dot as the decimal separator.
        if (value >= 1000) return String.format(Locale.US, "%.0f", value);
        if (value >= 1) return String.format(Locale.US, "%.2f", value);
        return String.format(Locale.US, "%.6f", value);
    }
}
