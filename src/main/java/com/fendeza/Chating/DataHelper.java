/*
 * Fills the indicator fields of every KLineEntity in a list, each pass walking the bars from
 * oldest to newest. The passes read only the prices and volume and write separate fields, so their
 * order in calculate doesn't change the results. Results are stored in the entities, so the list
 * has to be recalculated after bars are added or changed.
 */
package com.fendeza.Chating;

import java.util.List;

/**
 * Computes the chart indicators of a K-line series in place: MA5/10/20/30/60, BOLL(20, 2),
 * MACD(12, 26, 9), KDJ(9, 3, 3), RSI(14), WR(14) and the volume MA5/MA10.
 * An average that needs n bars stays 0 on the first n-1 bars (the drawers skip those).
 */
public class DataHelper {

    public static final int RSI_N = 14;
    public static final int WR_N = 14;

    /** Fills every indicator of the bars, oldest bar first; a null or empty list is left alone. */
    public static void calculate(List<KLineEntity> datas) {
        if (datas == null || datas.isEmpty()) return;
        calculateMA(datas);
        calculateBOLL(datas);
        calculateMACD(datas);
        calculateKDJ(datas);
        calculateRSI(datas);
        calculateWR(datas);
        calculateVolumeMA(datas);
    }

    /** Mean close of the n bars ending at i, 0 while fewer than n bars exist. */
    private static float closeMean(int i, int n, double[] sums) {
        // sums holds prefix sums, so each mean is one subtraction; e.g. i = 4 and n = 5 give
        // (sums[5] - sums[0]) / 5, the mean of the first five closes.
        return i >= n - 1 ? (float) ((sums[i + 1] - sums[i + 1 - n]) / n) : 0f;
    }

    static void calculateMA(List<KLineEntity> datas) {
        int size = datas.size();
        // sums[k] is the total of the first k closes, kept in double to limit float rounding over
        // long series.
        double[] sums = new double[size + 1];
        for (int i = 0; i < size; i++) sums[i + 1] = sums[i] + datas.get(i).getClosePrice();
        for (int i = 0; i < size; i++) {
            KLineEntity point = datas.get(i);
            point.setMA5Price(closeMean(i, 5, sums));
            point.setMA10Price(closeMean(i, 10, sums));
            point.setMA20Price(closeMean(i, 20, sums));
            point.setMA30Price(closeMean(i, 30, sums));
            point.setMA60Price(closeMean(i, 60, sums));
        }
    }

    /** BOLL(20, 2): middle = MA20 of close, bands = middle +- 2 population standard deviations. */
    static void calculateBOLL(List<KLineEntity> datas) {
        final int n = 20;
        for (int i = 0; i < datas.size(); i++) {
            KLineEntity point = datas.get(i);
            // The first 19 bars lack a full window and get 0 in all three bands.
            if (i < n - 1) {
                point.setMb(0f);
                point.setUp(0f);
                point.setDn(0f);
                continue;
            }
            double sum = 0;
            for (int j = i - n + 1; j <= i; j++) sum += datas.get(j).getClosePrice();
            double mb = sum / n;
            double var = 0;
            for (int j = i - n + 1; j <= i; j++) {
                double diff = datas.get(j).getClosePrice() - mb;
                var += diff * diff;
            }
            // Population deviation (divided by n); identical closes give md = 0, so all three
            // lines are equal.
            double md = Math.sqrt(var / n);
            point.setMb((float) mb);
            point.setUp((float) (mb + 2 * md));
            point.setDn((float) (mb - 2 * md));
        }
    }

    /** MACD(12, 26, 9): DIF = EMA12 - EMA26, DEA = EMA9 of DIF, MACD bar = 2 * (DIF - DEA). */
    static void calculateMACD(List<KLineEntity> datas) {
        double ema12 = 0, ema26 = 0, dea = 0;
        for (int i = 0; i < datas.size(); i++) {
            KLineEntity point = datas.get(i);
            double close = point.getClosePrice();
            // The first bar seeds both averages with its close, so DIF, DEA and the MACD bar all
            // start at 0.
            if (i == 0) {
                ema12 = close;
                ema26 = close;
                dea = 0;
            } else {
                // EMA weights are 2/(N+1): 2/13 for 12 and 2/27 for 26; DEA below uses 2/10 for 9.
                ema12 = ema12 * 11 / 13 + close * 2 / 13;
                ema26 = ema26 * 25 / 27 + close * 2 / 27;
            }
            double dif = ema12 - ema26;
            if (i > 0) dea = dea * 8 / 10 + dif * 2 / 10;
            point.setDif((float) dif);
            point.setDea((float) dea);
            point.setMacd((float) ((dif - dea) * 2));
        }
    }

    /**
     * KDJ(9, 3, 3): RSV over the last 9 bars (fewer at the start), K = 2/3 K' + 1/3 RSV,
     * D = 2/3 D' + 1/3 K, J = 3K - 2D; K and D start at 50.
     */
    static void calculateKDJ(List<KLineEntity> datas) {
        double k = 50, d = 50;
        for (int i = 0; i < datas.size(); i++) {
            KLineEntity point = datas.get(i);
            float max = point.getHighPrice();
            float min = point.getLowPrice();
            // Window of up to 9 bars: the current one plus the 8 before it.
            for (int j = Math.max(0, i - 8); j < i; j++) {
                max = Math.max(max, datas.get(j).getHighPrice());
                min = Math.min(min, datas.get(j).getLowPrice());
            }
            // A flat window gives RSV 50. E.g. high 12, low 8 and close 11 give RSV 75, and from K
            // = D = 50 this yields K 58.33, D 52.78 and J 69.44.
            double rsv = max == min ? 50 : (point.getClosePrice() - min) * 100.0 / (max - min);
            k = (2 * k + rsv) / 3;
            d = (2 * d + k) / 3;
            point.setK((float) k);
            point.setD((float) d);
            point.setJ((float) (3 * k - 2 * d));
        }
    }

    /**
     * RSI(14) with Wilder's smoothing: average gain and loss over the first 14 changes, then
     * avg = (avg' * 13 + x) / 14; RSI = 100 - 100 / (1 + gain / loss). 0 until 14 changes exist.
     */
    static void calculateRSI(List<KLineEntity> datas) {
        double gain = 0, loss = 0;
        for (int i = 0; i < datas.size(); i++) {
            KLineEntity point = datas.get(i);
            if (i == 0) {
                point.setRsi(0f);
                continue;
            }
            double change = point.getClosePrice() - datas.get(i - 1).getClosePrice();
            double up = Math.max(change, 0), down = Math.max(-change, 0);
            // Bars 1-14 collect the first 14 changes; at bar 14 the sums become simple averages,
            // which later bars smooth.
            if (i <= RSI_N) {
                gain += up;
                loss += down;
                if (i < RSI_N) {
                    point.setRsi(0f);
                    continue;
                }
                gain /= RSI_N;
                loss /= RSI_N;
            } else {
                gain = (gain * (RSI_N - 1) + up) / RSI_N;
                loss = (loss * (RSI_N - 1) + down) / RSI_N;
            }
            // No losses gives 100, or 50 when nothing moved; e.g. gain 1.2 and loss 0.4 give 100 -
            // 100 / 4 = 75.
            float rsi = loss == 0 ? (gain == 0 ? 50f : 100f) : (float) (100 - 100 / (1 + gain / loss));
            point.setRsi(rsi);
        }
    }

    /** WR(14) = (highest high - close) / (highest high - lowest low) * 100 over the last 14 bars. */
    static void calculateWR(List<KLineEntity> datas) {
        for (int i = 0; i < datas.size(); i++) {
            KLineEntity point = datas.get(i);
            float max = point.getHighPrice();
            float min = point.getLowPrice();
            // Window of up to 14 bars: the current one plus the 13 before it.
            for (int j = Math.max(0, i - WR_N + 1); j < i; j++) {
                max = Math.max(max, datas.get(j).getHighPrice());
                min = Math.min(min, datas.get(j).getLowPrice());
            }
            // The result is 0 when the close equals the highest high and 100 when it equals the
            // lowest low; a flat window gives 0.
            point.setR(max == min ? 0f : (max - point.getClosePrice()) * 100f / (max - min));
        }
    }

    static void calculateVolumeMA(List<KLineEntity> datas) {
        double sum5 = 0, sum10 = 0;
        for (int i = 0; i < datas.size(); i++) {
            KLineEntity point = datas.get(i);
            sum5 += point.getVolume();
            sum10 += point.getVolume();
            // Rolling sums drop the bar that left the window; e.g. at i = 5, sum5 becomes the
            // volumes of bars 1-5.
            if (i >= 5) sum5 -= datas.get(i - 5).getVolume();
            if (i >= 10) sum10 -= datas.get(i - 10).getVolume();
            point.setMA5Volume(i >= 4 ? (float) (sum5 / 5) : 0f);
            point.setMA10Volume(i >= 9 ? (float) (sum10 / 10) : 0f);
        }
    }
}
