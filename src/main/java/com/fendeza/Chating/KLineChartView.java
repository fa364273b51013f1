/*
 * Wires concrete drawers into BaseKLineChartView: one MainDraw, one VolumeDraw and four child
 * drawers, all built once with the screen density. The child drawers are kept in fields, so
 * switching indicators reuses the same instances and keeps their settings. Main-area modes are
 * forwarded to the MainDraw and followed by invalidate, so the next draw shows them.
 */
package com.fendeza.Chating;

import android.content.Context;
import android.util.AttributeSet;

import com.fendeza.Chating.draw.KDJDraw;
import com.fendeza.Chating.draw.MACDDraw;
import com.fendeza.Chating.draw.MainDraw;
import com.fendeza.Chating.draw.RSIDraw;
import com.fendeza.Chating.draw.VolumeDraw;
import com.fendeza.Chating.draw.WRDraw;

/**
 * The K-line chart: candles (or the time line) with MA or BOLL, volume, and one child indicator
 * chosen by setChildDraw(CHILD_*).
 */
public class KLineChartView extends BaseKLineChartView {

    public static final int CHILD_MACD = 0;
    public static final int CHILD_KDJ = 1;
    public static final int CHILD_RSI = 2;
    public static final int CHILD_WR = 3;

    private MainDraw mMainDraw;
    private MACDDraw mMacdDraw;
    private KDJDraw mKdjDraw;
    private RSIDraw mRsiDraw;
    private WRDraw mWrDraw;

    public KLineChartView(Context context) {
        super(context);
        init();
    }

    public KLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs after the base constructor in both constructors; MACD is the child shown by default.
     */
    private void init() {
        float density = getResources().getDisplayMetrics().density;
        mMainDraw = new MainDraw(density);
        mMacdDraw = new MACDDraw(density);
        mKdjDraw = new KDJDraw(density);
        mRsiDraw = new RSIDraw(density);
        mWrDraw = new WRDraw(density);
        setMainDraw(mMainDraw);
        setVolDraw(new VolumeDraw(density));
        setChildDraw(mMacdDraw);
    }

    /** Shows one child indicator: CHILD_MACD, CHILD_KDJ, CHILD_RSI or CHILD_WR. */
    public void setChildDraw(int child) {
        switch (child) {
            case CHILD_KDJ:
                setChildDraw(mKdjDraw);
                break;
            case CHILD_RSI:
                setChildDraw(mRsiDraw);
                break;
            case CHILD_WR:
                setChildDraw(mWrDraw);
                break;
            // Any unknown value falls back to MACD.
            default:
                setChildDraw(mMacdDraw);
                break;
        }
    }

    /** BOLL bands (true) or MA lines (false) over the candles. */
    public void setBoll(boolean boll) {
        mMainDraw.setBoll(boll);
        invalidate();
    }

    /** Close price line (time line) instead of candles. */
    public void setTimeLine(boolean timeLine) {
        mMainDraw.setTimeLine(timeLine);
        invalidate();
    }
}
