/*
 * Shows one paged list chosen by two switches: current or finished (history), and buy or sell
 * (way). Changing either switch, pulling to refresh, or starting the screen reloads page 0, and
 * scrolling to the bottom loads page + 1 while more is set. Each reply is checked against the
 * switches captured when it was sent and dropped if they changed. Page 0 builds a fresh list and
 * adapter, and later pages append through the adapter. Header taps sort the shown list in place,
 * and the sort state resets on each page-0 load.
 */
package com.fendeza.meililian.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.BOEX.R;
import com.fendeza.Chating.common.VerticalText;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.Adapter.E_WoDeJiaoYiAdapter;
import com.fendeza.meililian.Adapter.HistoryAdapter;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Bean.EntrustBean;
import com.fendeza.meililian.Bean.EntrustHistBean;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.meililian.Utils.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import butterknife.ButterKnife;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * My coin-to-coin trades: current orders (transaction/my_now_list, cancellable in the rows) or
 * finished ones (transaction/my_history_list), buy or sell side, ten a page. The column headers
 * sort the rows shown.
 */
public class E_WoDeJiaoYi extends BaseActivity {
    TextView dangqian, wancheng, maichu, mairu, wu;
    VerticalText vt_currency, vt_deal, vt_began, vt_finish;
    LinearLayout ll_screen, lldang, llView;
    View v1, v2;
    ListView listView;
    SwipeRefreshLayout refreshLayout;

    /**
     * True shows finished orders through HistoryAdapter; false shows current orders through
     * E_WoDeJiaoYiAdapter.
     */
    private boolean history;
    /** "1" buy, "2" sell, as way_int in the rows. */
    private String way = "1";
    /**
     * This is the last page number that loaded successfully, counting from 0.
     */
    private int page;
    /** The last page came back full, so scrolling to the end asks for the next one. */
    private boolean more;
    /**
     * It is set while a request is in flight. Only the scroll listener checks it, so repeated
     * onScroll calls at the bottom do not send a second load; refresh and the tabs do not check
     * it.
     */
    private boolean loading;
    /**
     * A value of -1 means no column has been sorted since the last page-0 load, so the next header
     * tap sorts ascending.
     */
    private int sortColumn = -1;
    private boolean sortDown;
    private List<EntrustBean.MessageBean.DataBean> nowList = new ArrayList<>();
    private List<EntrustHistBean.MessageBean.DataBean> histList = new ArrayList<>();
    private E_WoDeJiaoYiAdapter nowAdapter;
    private HistoryAdapter histAdapter;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wodejiaoyi);
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load(0);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // This fires once the last visible row reaches the total; the total > 0 test stops
                // an empty list from asking for page 1.
                if (more && !loading && total > 0 && first + visible >= total) {
                    load(page + 1);
                }
            }
        });
        showSide();
    }

    @Override
    public void ReinitViews() {
    }

    @Override
    public void initData() {
        load(0);
    }

    public void back(View view) {
        finish();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dangqian:
            case R.id.wancheng:
                // Both tabs share one case, and the flag comes from which id was tapped.
                history = view.getId() == R.id.wancheng;
                dangqian.setTextColor(getResources().getColor(history ? R.color.bg_title : R.color.main_blue));
                wancheng.setTextColor(getResources().getColor(history ? R.color.main_blue : R.color.bg_title));
                load(0);
                break;
            case R.id.mairu:
            case R.id.maichu:
                way = view.getId() == R.id.mairu ? "1" : "2";
                showSide();
                load(0);
                break;
            case R.id.vt_currency:
                sortBy(0);
                break;
            case R.id.vt_deal:
                sortBy(1);
                break;
            case R.id.vt_began:
                sortBy(2);
                break;
            case R.id.vt_finish:
                sortBy(3);
                break;
        }
    }

    /** Marks the chosen side; the row adapters cancel through pref "type" (in = buy, out = sell). */
    private void showSide() {
        boolean buy = "1".equals(way);
        v1.setVisibility(buy ? View.VISIBLE : View.INVISIBLE);
        v2.setVisibility(buy ? View.INVISIBLE : View.VISIBLE);
        mairu.setTextColor(getResources().getColor(buy ? R.color.green : R.color.bg_title));
        maichu.setTextColor(getResources().getColor(buy ? R.color.bg_title : R.color.fabi_line));
        SharedPreferencesUtil.put(this, "type", buy ? "in" : "out");
    }

    private void load(final int p) {
        loading = true;
        // The switches are captured so the reply can be compared with their values when it
        // arrives.
        final boolean hist = history;
        final String side = way;
        Callback<JSONObject> callback = new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // The flags are cleared before the staleness check, so even a dropped reply frees
                // the scroll listener and stops the spinner.
                loading = false;
                refreshLayout.setRefreshing(false);
                // A reply for a tab or side that is no longer shown is discarded. For example, a
                // buy request for page 0 is sent, then sell is tapped; when the buy reply arrives,
                // way is "2", not "1", so it is ignored.
                if (hist != history || !side.equals(way)) {
                    return;
                }
                JSONObject body = response.body();
                if (body == null) {
                    StringUtil.ToastShow(E_WoDeJiaoYi.this, getString(R.string.zwsj));
                    return;
                }
                // A "999" type opens the login screen instead of showing rows.
                if ("999".equals(body.getString("type"))) {
                    startActivity(new Intent(E_WoDeJiaoYi.this, LoginActivity.class));
                    return;
                }
                if (!"ok".equals(body.getString("type"))) {
                    StringUtil.ToastShow(E_WoDeJiaoYi.this, body.getString("message"));
                    return;
                }
                int size;
                if (hist) {
                    EntrustHistBean bean = JSON.parseObject(body.toJSONString(), EntrustHistBean.class);
                    // A missing message or data is treated as an empty list, so size is 0 and more
                    // turns false.
                    List<EntrustHistBean.MessageBean.DataBean> rows = bean.getMessage() == null
                            || bean.getMessage().getData() == null
                            ? new ArrayList<EntrustHistBean.MessageBean.DataBean>() : bean.getMessage().getData();
                    size = rows.size();
                    if (p == 0) {
                        // Page 0 copies the rows into a new list and a new adapter, so earlier
                        // rows and any sort order are dropped.
                        histList = new ArrayList<>(rows);
                        histAdapter = new HistoryAdapter(E_WoDeJiaoYi.this, histList);
                        listView.setAdapter(histAdapter);
                    } else {
                        histAdapter.addList(rows);
                    }
                } else {
                    EntrustBean bean = JSON.parseObject(body.toJSONString(), EntrustBean.class);
                    List<EntrustBean.MessageBean.DataBean> rows = bean.getMessage() == null
                            || bean.getMessage().getData() == null
                            ? new ArrayList<EntrustBean.MessageBean.DataBean>() : bean.getMessage().getData();
                    size = rows.size();
                    if (p == 0) {
                        nowList = new ArrayList<>(rows);
                        nowAdapter = new E_WoDeJiaoYiAdapter(E_WoDeJiaoYi.this, nowList);
                        listView.setAdapter(nowAdapter);
                    } else {
                        nowAdapter.addList(rows);
                    }
                }
                page = p;
                // A full page of 10 means there may be more. For example, 10 rows set more to true
                // and scrolling asks for p + 1, while 7 rows stop paging.
                more = size >= 10;
                if (p == 0) {
                    // The sort is reset only on page 0; appended pages keep the sort state but
                    // arrive unsorted.
                    sortColumn = -1;
                }
                // The empty placeholder is shown when the adapter currently shown has no rows.
                wu.setVisibility(listView.getAdapter().getCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                loading = false;
                refreshLayout.setRefreshing(false);
                StringUtil.ToastShow(E_WoDeJiaoYi.this, getString(R.string.net_time_out));
            }
        };
        if (hist) {
            HashMap<String, String> map = new HashMap<>();
            map.put("way", side);
            // History sends the page as a string inside the map, while current orders pass it as
            // an int argument.
            map.put("page", String.valueOf(p));
            GetDataFromServer.getInstance(this).getService().getEntrustHist(map).enqueue(callback);
        } else {
            GetDataFromServer.getInstance(this).getService().getEntrust(side, p).enqueue(callback);
        }
    }

    /** Sorts the rows shown by pair, price, amount or time; the same header again reverses. */
    private void sortBy(final int column) {
        // Tapping the same column again flips the direction, and a new column starts ascending.
        // For example, price gives ascending, price again gives descending, and price once more
        // gives ascending.
        sortDown = column == sortColumn && !sortDown;
        sortColumn = column;
        if (history) {
            Collections.sort(histList, new Comparator<EntrustHistBean.MessageBean.DataBean>() {
                @Override
                public int compare(EntrustHistBean.MessageBean.DataBean a, EntrustHistBean.MessageBean.DataBean b) {
                    return order(column, a.getCurrency_name() + "/" + a.getLegal_name(), a.getPrice(), a.getNumber(),
                            a.getCreate_time(), b.getCurrency_name() + "/" + b.getLegal_name(), b.getPrice(),
                            b.getNumber(), b.getCreate_time());
                }
            });
            // The adapter is null when that mode has never loaded, so the sort touches only the
            // list.
            if (histAdapter != null) {
                histAdapter.notifyDataSetChanged();
            }
        } else {
            Collections.sort(nowList, new Comparator<EntrustBean.MessageBean.DataBean>() {
                @Override
                public int compare(EntrustBean.MessageBean.DataBean a, EntrustBean.MessageBean.DataBean b) {
                    return order(column, a.getCurrency_name() + "/" + a.getLegal_name(), a.getPrice(), a.getNumber(),
                            a.getCreate_time(), b.getCurrency_name() + "/" + b.getLegal_name(), b.getPrice(),
                            b.getNumber(), b.getCreate_time());
                }
            });
            if (nowAdapter != null) {
                nowAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Both row types share this method: callers pass the four fields of each row, and the column
     * picks which pair to compare.
     */
    private int order(int column, String pairA, String priceA, String numberA, String timeA,
                      String pairB, String priceB, String numberB, String timeB) {
        int c;
        switch (column) {
            case 1:
                // Prices and amounts are compared as BigDecimal, so "10" sorts after "9", unlike
                // plain string order.
                c = number(priceA).compareTo(number(priceB));
                break;
            case 2:
                c = number(numberA).compareTo(number(numberB));
                break;
            case 3:
                // String.valueOf turns a null time into "null" so compareTo does not throw; times
                // are then compared as text.
                c = String.valueOf(timeA).compareTo(String.valueOf(timeB));
                break;
            default:
                // Column 0, or any other value, compares the "currency/legal" pair as text.
                c = pairA.compareTo(pairB);
        }
        return sortDown ? -c : c;
    }

    /**
     * A null or non-numeric string makes the constructor throw a RuntimeException, which is
     * caught, so such values sort as zero.
     */
    private static BigDecimal number(String s) {
        try {
            return new BigDecimal(s);
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }
}
