/*
 * Checks the K-line screen. Opened from the home quote strip, it must show the tapped pair's
 * figures, fill its chart with 120 bars for each period and draw them; opened for an unknown pair,
 * it must show dashes and no bars. The last test feeds DataHelper.calculate twenty rising bars and
 * checks the indicators against worked numbers. Waits go through a local until that also runs the
 * main looper's clock.
 */
package com.fendeza.kline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.Chating.DataHelper;
import com.fendeza.Chating.KLineChartView;
import com.fendeza.Chating.KLineEntity;
import com.fendeza.exchange.MainActivity;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class KLineActivityTest extends AppTest {

    /** The screen polls UserBean with delayed posts: lets the looper's clock run with the wait. */
    private static void until(String what, java.util.concurrent.Callable<Boolean> condition) {
        // Before every check the looper's clock runs 300 ms, so delayed posts fire while the wait
        // goes on.
        Await.until(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return condition.call();
        });
    }

    private static String text(KLineActivity k, int id) {
        return ((TextView) k.findViewById(id)).getText().toString();
    }

    @Test
    public void chartOfTheTappedPairShowsDayFiguresBarsAndPeriods() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView strip = main.findViewById(R.id.recycler_quotation);
        // Five quote items with at least three laid out, so the child at index 2 exists.
        Await.until("quote strip", () -> strip.getAdapter().getItemCount() == 5 && strip.getChildCount() > 2);
        // other tests trade on the stand-in, so the pair's figures are those the strip shows now
        String price = ((TextView) strip.getChildAt(2).findViewById(R.id.tv2)).getText().toString();
        String change = ((TextView) strip.getChildAt(2).findViewById(R.id.tv3)).getText().toString();
        strip.getChildAt(2).performClick();
        // The tap only records the started intent; the screen is built from it here.
        Intent intent = shadowOf(main).getNextStartedActivity();

        KLineActivity k = Robolectric.buildActivity(KLineActivity.class, intent).setup().get();
        KLineChartView chart = k.findViewById(R.id.kLineChartView);
        assertEquals("LTC/USDT", text(k, R.id.tvKlineTitle));
        until("day figures", () -> price.equals(text(k, R.id.tvKlinePrice)));
        assertEquals(change, text(k, R.id.tvKlineChange));
        // The screen starts on 15-minute bars and fills 120 of them.
        until("15m bars", () -> chart.getAdapter().getCount() == 120);
        assertEquals(View.GONE, k.findViewById(R.id.tvKlineLoading).getVisibility());
        KLineEntity last = (KLineEntity) chart.getAdapter().getItem(119);
        // The newest bar closes at the price the strip showed.
        assertEquals(Float.parseFloat(price), last.getClosePrice(), 1e-4);
        assertTrue(last.getMA5Price() > 0 && last.getUp() > last.getDn());
        // Measuring, laying out and drawing into a bitmap runs the chart's drawing code; any
        // exception there fails the test.
        chart.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 720, 900);
        chart.draw(new Canvas(Bitmap.createBitmap(720, 900, Bitmap.Config.ARGB_8888)));

        ((RadioButton) k.findViewById(R.id.rbKline1d)).setChecked(true);
        // Switching to daily bars empties the chart at once, before the new bars arrive.
        assertEquals(0, chart.getAdapter().getCount());
        until("1D bars", () -> chart.getAdapter().getCount() == 120);
        String first = chart.getAdapter().getDate(0), second = chart.getAdapter().getDate(1);
        // Daily bars carry dates in year-month-day form, and neighbouring bars differ.
        assertTrue(first + " " + second, first.matches("\\d{4}-\\d\\d-\\d\\d") && !first.equals(second));

        ListView deals = k.findViewById(R.id.lvKlineDeals);
        // The no-deals notice must be visible exactly when the list holds nothing but its header.
        Await.idle(200);
        // the list's adapter counts the header row too
        assertEquals(deals.getAdapter().getCount() == 1, k.findViewById(R.id.tvKlineNoDeals).getVisibility() == View.VISIBLE);
    }

    @Test
    public void unknownPairShowsNoBarsRatherThanTheLastPairs() {
        // The screen is built below without an intent, after currency 99 and its symbol are set on
        // the KLineManager instance.
        KLineManager.getInstance().mCurrencyId = 99;
        KLineManager.getInstance().mLegalId = 1;
        KLineManager.getInstance().mSymbolName = "XYZ/USDT";
        KLineActivity k = Robolectric.buildActivity(KLineActivity.class).setup().get();
        // "--" in the loading text marks a finished load that brought no bars.
        until("no bars", () -> "--".equals(text(k, R.id.tvKlineLoading)));
        assertEquals(0, ((KLineChartView) k.findViewById(R.id.kLineChartView)).getAdapter().getCount());
        until("no deals", () -> k.findViewById(R.id.tvKlineNoDeals).getVisibility() == View.VISIBLE);
        // The day price falls back to dashes as well.
        assertEquals("--", text(k, R.id.tvKlinePrice));
    }

    @Test
    public void indicatorsOfRisingCloses() {
        List<KLineEntity> bars = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            KLineEntity bar = new KLineEntity();
            // Bar i opens at i and closes at i + 1, so closes run 1 to 20 and every bar rises;
            // volumes run 10 to 200.
            bar.close = i + 1;
            bar.open = i;
            bar.high = i + 1;
            bar.low = i;
            bar.volume = 10 * (i + 1);
            bars.add(bar);
        }
        DataHelper.calculate(bars);
        KLineEntity last = bars.get(19);
        // Closes 16 to 20 average 18, closes 11 to 20 average 15.5, and all twenty average 10.5.
        assertEquals(18f, last.getMA5Price(), 1e-4);
        assertEquals(15.5f, last.getMA10Price(), 1e-4);
        assertEquals(10.5f, last.getMA20Price(), 1e-4);
        // Fewer than 30 bars leave the 30-bar average at 0.
        assertEquals(0f, last.getMA30Price(), 0);
        // The middle band equals the 20-bar average; the upper band adds twice the spread of
        // closes 1 to 20, whose variance is (400 - 1) / 12 = 33.25.
        assertEquals(10.5f, last.getMb(), 1e-4);
        assertEquals(10.5f + 2 * (float) Math.sqrt(33.25), last.getUp(), 1e-3);
        // Every close rises, so RSI reaches 100.
        assertEquals(100f, last.getRsi(), 1e-4);
        assertEquals(0f, last.getR(), 1e-4);
        // Volumes 160 to 200 of the last five bars average 180.
        assertEquals(180f, last.getMA5Volume(), 1e-3);
        assertTrue(last.getDif() > 0 && last.getK() > 50);
        // Index 3 has only four bars up to it, so its 5-bar average stays 0.
        assertEquals(0f, bars.get(3).getMA5Price(), 0);
    }
}
