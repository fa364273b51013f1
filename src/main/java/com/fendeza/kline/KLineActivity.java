/*
 * Drives a chart screen mostly from shared static state instead of its own requests. initViews
 * reads the pair ids from KLineManager and wires three radio groups; its closing checks of MA,
 * MACD and 15m fire selectPeriod. initData starts the day-figure poll and the deals request.
 * Period data arrives asynchronously in UserBean's static arrays. selectPeriod therefore snapshots
 * the old array, starts the load and polls on the main-thread handler every 300 ms until the
 * reference changes or 10 s pass. period and pending tie each poll to the latest selection, and
 * onDestroy clears the handler so no poll outlives the screen.
 */
package com.fendeza.kline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.BOEX.R;
import com.fendeza.Chating.KLineChartAdapter;
import com.fendeza.Chating.KLineChartView;
import com.fendeza.Chating.KLineEntity;
import com.fendeza.Chating.formatter.BigValueFormatter;
import com.fendeza.Chating.formatter.DateFormatter;
import com.fendeza.RetrofitHttps.Adapter.BJiaoYiButtonAdapter;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.kline.bean.KLineButtonBean;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.UserBean;
import com.fendeza.meililian.Utils.KTititlesBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * K-line screen of the pair its starter put in KLineManager (names also in KTititlesBean.Titles /
 * UserBean.titleKid): the pair's day figures (loaded by UserBean.HuoQuShow into UserBean.jsonToday
 * before the screen opens), the chart of the chosen period
 * (loaded by UserBean.KLineShow* into UserBean.jsonArray*, parsed by DataRequest) with MA/BOLL
 * and MACD/KDJ/RSI/WR, and the pair's recent deals (transaction/deal_info).
 */
public class KLineActivity extends BaseActivity {

    /** Opens the screen; the pair is read from KLineManager and the statics the starter set. */
    public static void open(Activity activity) {
        // No extras are passed, so the pair must already be stored in KLineManager; the screen
        // reads whatever ids it holds at that moment.
        activity.startActivity(new Intent(activity, KLineActivity.class));
    }

    // periods, in the order of the period buttons
    private static final int P_TIME = 0, P_5M = 1, P_15M = 2, P_30M = 3, P_1H = 4, P_1D = 5, P_1W = 6, P_1MON = 7;
    /**
     * Index i here must equal the P_ constant of the same period, because the period listener
     * turns a checked button id into its index.
     */
    private static final int[] PERIOD_BUTTONS = {R.id.rbKlineTime, R.id.rbKline5m, R.id.rbKline15m, R.id.rbKline30m,
            R.id.rbKline1h, R.id.rbKline1d, R.id.rbKline1w, R.id.rbKline1mon};
    /**
     * Delay between checks of the static arrays and of jsonToday.
     */
    private static final long POLL_MILLIS = 300;
    /**
     * Both polls give up after this long. The chart then shows "--", while the day figures stay
     * unchanged.
     */
    private static final long WAIT_MILLIS = 10000;

    /**
     * Created with the activity, so posted checks run on the UI thread and may touch views.
     */
    private final Handler handler = new Handler();
    private KLineChartView chartView;
    private final KLineChartAdapter chartAdapter = new KLineChartAdapter();
    private TextView tvTitle, tvPrice, tvChange, tvHigh, tvLow, tvVolume, tvLoading, tvNoDeals;
    private final List<KLineButtonBean.MessageBean.CompleteBean> deals = new ArrayList<>();
    private BJiaoYiButtonAdapter dealAdapter;

    /**
     * Copied once in initViews, so later changes to KLineManager do not reach this screen.
     */
    private int currencyId, legalId;
    /**
     * -1 matches no period, so the first selection always loads.
     */
    private int period = -1;
    /**
     * The poll for the current period, kept so that a new selection can cancel it.
     */
    private Runnable pending;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kline);
    }

    @Override
    public void initViews() {
        KLineManager manager = KLineManager.getInstance();
        currencyId = manager.mCurrencyId;
        legalId = manager.mLegalId;
        String symbol = manager.mSymbolName;
        // Falls back through two statics when KLineManager has no name; a null result is shown as
        // empty text.
        if (TextUtils.isEmpty(symbol)) symbol = KTititlesBean.Titles;
        if (TextUtils.isEmpty(symbol)) symbol = UserBean.titleKid;

        tvTitle = findViewById(R.id.tvKlineTitle);
        tvTitle.setText(symbol == null ? "" : symbol);
        findViewById(R.id.tvKlineBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ListView listView = findViewById(R.id.lvKlineDeals);
        View header = LayoutInflater.from(this).inflate(R.layout.activity_kline_header, listView, false);
        // The header holds the figures, chart and buttons, so they scroll with the deal list.
        // Passing false for isSelectable keeps the header from acting as a clickable row.
        listView.addHeaderView(header, null, false);
        dealAdapter = new BJiaoYiButtonAdapter(this, deals);
        listView.setAdapter(dealAdapter);

        tvPrice = header.findViewById(R.id.tvKlinePrice);
        tvChange = header.findViewById(R.id.tvKlineChange);
        tvHigh = header.findViewById(R.id.tvKlineHigh);
        tvLow = header.findViewById(R.id.tvKlineLow);
        tvVolume = header.findViewById(R.id.tvKlineVolume);
        tvLoading = header.findViewById(R.id.tvKlineLoading);
        tvNoDeals = header.findViewById(R.id.tvKlineNoDeals);
        chartView = header.findViewById(R.id.kLineChartView);
        chartView.setAdapter(chartAdapter);

        RadioGroup periods = header.findViewById(R.id.rgKlinePeriod);
        periods.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                highlight(group, checkedId);
                // A linear search maps the checked id back to its period index; an id not in the
                // table selects nothing.
                for (int i = 0; i < PERIOD_BUTTONS.length; i++) {
                    if (PERIOD_BUTTONS[i] == checkedId) selectPeriod(i);
                }
            }
        });
        RadioGroup main = header.findViewById(R.id.rgKlineMain);
        main.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                highlight(group, checkedId);
                // Any main choice other than BOLL passes false, which is what the default MA check
                // relies on.
                chartView.setBoll(checkedId == R.id.rbKlineBoll);
            }
        });
        RadioGroup child = header.findViewById(R.id.rgKlineChild);
        child.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                highlight(group, checkedId);
                // Unmatched ids, including the MACD button, fall through to MACD.
                if (checkedId == R.id.rbKlineKdj) chartView.setChildDraw(KLineChartView.CHILD_KDJ);
                else if (checkedId == R.id.rbKlineRsi) chartView.setChildDraw(KLineChartView.CHILD_RSI);
                else if (checkedId == R.id.rbKlineWr) chartView.setChildDraw(KLineChartView.CHILD_WR);
                else chartView.setChildDraw(KLineChartView.CHILD_MACD);
            }
        });
        // Each check fires its listener once, so the defaults go through the same path as a tap.
        // main and child are checked before periods, so the indicator modes are already set when
        // the first load starts.
        main.check(R.id.rbKlineMa);
        child.check(R.id.rbKlineMacd);
        periods.check(R.id.rbKline15m);
    }

    @Override
    public void ReinitViews() {
    }

    @Override
    public void initData() {
        loadTitle();
        loadDeals();
    }

    @Override
    protected void onDestroy() {
        // Drops every queued poll, so no posted check touches views after destruction; the deals
        // callback guards itself with isFinishing instead.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** The checked button of a group in the accent colour, the others grey. */
    private static void highlight(RadioGroup group, int checkedId) {
        // Only RadioButton children are recoloured; any other child in the group is skipped.
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof RadioButton) {
                ((RadioButton) view).setTextColor(view.getId() == checkedId ? Color.parseColor("#4A90E2") : Color.parseColor("#666666"));
            }
        }
    }

    /**
     * Shows the chosen period: asks UserBean to load it for this pair and shows the array once it
     * has been replaced (so an array left from the previous pair is not shown; a failed load
     * replaces it with an empty one); if no new array comes within WAIT_MILLIS, none is shown.
     */
    private void selectPeriod(final int newPeriod) {
        // Re-checking the current period does nothing, so a repeated tap does not reload.
        if (newPeriod == period) return;
        period = newPeriod;
        // Cancels the previous period's poll, so only one poll is queued at a time.
        if (pending != null) handler.removeCallbacks(pending);
        // Empties the chart at once, so the previous period's candles are not shown while loading.
        chartAdapter.setData(null);
        chartView.setTimeLine(newPeriod == P_TIME);
        chartAdapter.setDateTimeFormatter(new DateFormatter(datePattern(newPeriod)));
        tvLoading.setText("Loading...");
        tvLoading.setVisibility(View.VISIBLE);

        // The poll treats only a different non-null reference as the answer. If jsonArray15 is A
        // now, the screen stays on loading until the load stores a new object B.
        final Object before = array(newPeriod);
        // The snapshot comes first: if load replaced the array synchronously, a later snapshot
        // would capture the new array as the old one and it would never be shown.
        load(newPeriod);
        final long start = System.currentTimeMillis();
        pending = new Runnable() {
            @Override
            public void run() {
                // Stale polls stop here, when the activity is closing or a newer period was
                // chosen.
                if (isFinishing() || period != newPeriod) return;
                Object now = array(newPeriod);
                boolean arrived = now != null && now != before;
                // Measured from the selection, so with 300 ms steps the poll gives up after about
                // 34 checks.
                boolean timedOut = System.currentTimeMillis() - start >= WAIT_MILLIS;
                // Arrival is tested before the timeout, so data that lands just past 10 s is still
                // shown on that check.
                if (arrived) {
                    showPeriod(newPeriod);
                } else if (timedOut) {
                    // The loading view stays visible showing "--", and no further poll is posted
                    // for this period.
                    tvLoading.setText("--");
                } else {
                    handler.postDelayed(this, POLL_MILLIS);
                }
            }
        };
        handler.postDelayed(pending, POLL_MILLIS);
    }

    private void showPeriod(int p) {
        List<KLineEntity> data;
        // Any RuntimeException during parsing is treated like an empty result.
        try {
            data = parse(p);
        } catch (RuntimeException e) {
            data = null;
        }
        chartAdapter.setData(data);
        // Null and empty both leave the "--" placeholder; only data with at least one entry hides
        // it.
        if (data == null || data.isEmpty()) {
            tvLoading.setText("--");
            tvLoading.setVisibility(View.VISIBLE);
        } else {
            tvLoading.setVisibility(View.GONE);
        }
    }

    private static String datePattern(int p) {
        // Day, week and month periods show dates only; intraday periods, the time line included,
        // show month-day and time. For example, 1W gives yyyy-MM-dd and 5m gives MM-dd HH:mm.
        switch (p) {
            case P_1D:
            case P_1W:
                return "yyyy-MM-dd";
            case P_1MON:
                return "yyyy-MM";
            default:
                return "MM-dd HH:mm";
        }
    }

    private void load(int p) {
        Context ctx = this;
        // Each period has its own UserBean loader; the default branch covers P_1MON and any other
        // index.
        switch (p) {
            case P_TIME: UserBean.KLineShow0(ctx, currencyId, legalId); break;
            case P_5M: UserBean.KLineShow5(ctx, currencyId, legalId); break;
            case P_15M: UserBean.KLineShow15(ctx, currencyId, legalId); break;
            case P_30M: UserBean.KLineShow30(ctx, currencyId, legalId); break;
            case P_1H: UserBean.KLineShow1h(ctx, currencyId, legalId); break;
            case P_1D: UserBean.KLineShow1d(ctx, currencyId, legalId); break;
            case P_1W: UserBean.KLineShow1w(ctx, currencyId, legalId); break;
            default: UserBean.KLineShow1m(ctx, currencyId, legalId); break;
        }
    }

    private static Object array(int p) {
        // Each period must map to the array its loader in load replaces, or the poll never sees an
        // arrival.
        switch (p) {
            case P_TIME: return UserBean.jsonArray0;
            case P_5M: return UserBean.jsonArray5;
            case P_15M: return UserBean.jsonArray15;
            case P_30M: return UserBean.jsonArray30;
            case P_1H: return UserBean.jsonArray1h;
            case P_1D: return UserBean.jsonArray1d;
            case P_1W: return UserBean.jsonArray1w;
            default: return UserBean.jsonArray1m;
        }
    }

    /**
     * showPeriod calls this only after the poll has seen a new array for the period.
     */
    private List<KLineEntity> parse(int p) {
        switch (p) {
            case P_TIME: return DataRequest.getALL0(this);
            case P_5M: return DataRequest.getALL5m(this);
            case P_15M: return DataRequest.getALL15m(this);
            case P_30M: return DataRequest.getALL30(this);
            case P_1H: return DataRequest.getALL1h(this);
            case P_1D: return DataRequest.getALL1d(this);
            case P_1W: return DataRequest.getALL1w(this);
            default: return DataRequest.getALL1m(this);
        }
    }

    /**
     * Day figures of the pair: price, change, high, low and volume from UserBean.jsonToday, which
     * the starter's UserBean.HuoQuShow fills (quotation/a_today); shown once it holds this pair.
     */
    private void loadTitle() {
        final long start = System.currentTimeMillis();
        // The first check runs at once, then every POLL_MILLIS until jsonToday names this pair, so
        // figures for another pair are never shown. After WAIT_MILLIS the poll stops without
        // showing anything.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;
                JSONObject today = UserBean.jsonToday;
                // fastjson's getIntValue yields 0 for a missing key, so an object without ids
                // matches only a pair whose ids are both 0.
                if (today.getIntValue("currency_id") == currencyId && today.getIntValue("legal_id") == legalId) {
                    showTitle(today);
                } else if (System.currentTimeMillis() - start < WAIT_MILLIS) {
                    handler.postDelayed(this, POLL_MILLIS);
                }
            }
        });
    }

    private void showTitle(JSONObject m) {
        // Tries several key names in order and keeps the first non-empty value: with no now_price
        // but price 5.1, the price shows 5.1.
        String price = first(m, "now_price", "price", "close");
        String change = first(m, "change", "proportion");
        tvPrice.setText(price == null ? "--" : price);
        if (change != null) {
            boolean down = change.startsWith("-");
            // Adds a plus sign unless the value is already signed, and a % unless one is present:
            // 1.5 → +1.5%, while -2% stays -2%. Only a leading minus turns it red, so zero shows
            // green.
            tvChange.setText((down || change.startsWith("+") ? change : "+" + change) + (change.endsWith("%") ? "" : "%"));
            tvChange.setTextColor(Color.parseColor(down ? "#FF605A" : "#03C087"));
            tvPrice.setTextColor(Color.parseColor(down ? "#FF605A" : "#03C087"));
        }
        String high = first(m, "high");
        String low = first(m, "low");
        String volume = first(m, "volume", "vol");
        tvHigh.setText("H " + (high == null ? "--" : high));
        tvLow.setText("L " + (low == null ? "--" : low));
        if (volume != null) {
            try {
                // Numeric volumes go through BigValueFormatter; text that does not parse is shown
                // as it came.
                volume = new BigValueFormatter().format(Float.parseFloat(volume));
            } catch (NumberFormatException ignored) {
            }
        }
        tvVolume.setText("24H " + (volume == null ? "--" : volume));
    }

    /**
     * Returns null, never an empty string, when no key has a value, so callers need one null check
     * to show "--".
     */
    private static String first(JSONObject m, String... keys) {
        for (String key : keys) {
            String value = m.getString(key);
            if (!TextUtils.isEmpty(value)) return value;
        }
        return null;
    }

    /** The pair's completed deals (transaction/deal_info) into the list. */
    private void loadDeals() {
        // The request takes legalId first, then currencyId.
        Call<KLineButtonBean> call = GetDataFromServer.getInstance(this).getService().getKURL_dels(legalId, currencyId);
        call.enqueue(new Callback<KLineButtonBean>() {
            @Override
            public void onResponse(Call<KLineButtonBean> call, Response<KLineButtonBean> response) {
                // On Android, Retrofit delivers this callback on the main thread, so the views are
                // updated directly; a closing screen skips the update.
                if (isFinishing()) return;
                KLineButtonBean body = response.body();
                // The list is cleared on every response, so a reply that is not "ok" or has no
                // completed deals empties it.
                deals.clear();
                if (body != null && "ok".equals(body.getType()) && body.getMessage() != null
                        && body.getMessage().getComplete() != null) {
                    deals.addAll(body.getMessage().getComplete());
                }
                dealAdapter.notifyDataSetChanged();
                tvNoDeals.setVisibility(deals.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<KLineButtonBean> call, Throwable t) {
                if (isFinishing()) return;
                // A failure keeps whatever deals are already listed and only updates the
                // empty-state label.
                tvNoDeals.setVisibility(deals.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
