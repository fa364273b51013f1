/*
 * Holds the chosen pair and related values in public static fields shared by every screen in the
 * process, and fills the quote fields from asynchronous calls. HuoQuShow and FanYongShow each
 * fetch one object and keep the previous one when the reply is not "ok". The eight KLineShow
 * methods pass a period and a BarsTarget to loadBars, which replaces that period's array, with an
 * empty one on a bad reply or failure. Calls return at once, so readers see new data only after
 * the reply lands, and the last reply to arrive wins.
 */
package com.fendeza.meililian;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fendeza.RetrofitHttps.GetDataFromServer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Process-wide state of the chosen trade pair and country, and the loaders that fetch a pair's
 * ticker and K-line bars (one array per period) for the K-line screen.
 */
public class UserBean {
    /**
     * Plain static ids with no setters; they start at 0 and any screen may assign them directly.
     */
    public static int LegalIDs;
    public static int CurrencyDs;
    /**
     * These strings start as "" rather than null, so reading them before a pair is chosen gives
     * empty text.
     */
    public static String LegalNames = "";
    public static String CurrencyNames = "";
    public static String titleKid = "";
    /** Chosen country as "name+dialling code"; always holds a "+". */
    public static String Address = "中国+86";
    public static String C2CMM = "";
    public static String Tokens = "";
    public static String CHANTNAME = "";
    public static String CHANTID = "";

    /** Ticker of the pair (quotation/a_today "message"), filled by HuoQuShow. */
    public static JSONObject jsonToday = new JSONObject();
    /** Trade info of the pair (currency/match_info "message"), filled by FanYongShow. */
    public static JSONObject jsonMatchInfo = new JSONObject();

    /** K-line bars: jsonArray = the default chart (same as jsonArray0, 1 minute). */
    public static JSONArray jsonArray = new JSONArray();
    /**
     * One array per period, each starting empty and replaced as a whole by its loader, never
     * appended to.
     */
    public static JSONArray jsonArray0 = new JSONArray();
    public static JSONArray jsonArray5 = new JSONArray();
    public static JSONArray jsonArray15 = new JSONArray();
    public static JSONArray jsonArray30 = new JSONArray();
    public static JSONArray jsonArray1h = new JSONArray();
    public static JSONArray jsonArray1d = new JSONArray();
    public static JSONArray jsonArray1w = new JSONArray();
    public static JSONArray jsonArray1m = new JSONArray();

    /** Period names the server's quotation/kline takes. */
    static final String P1MIN = "1min", P5MIN = "5min", P15MIN = "15min", P30MIN = "30min",
            P1HOUR = "60min", P1DAY = "1day", P1WEEK = "1week", P1MON = "1mon";

    /** Receives the bars of one period. */
    private interface BarsTarget {
        /**
         * Keeps loadBars generic: each KLineShow supplies the field to write.
         */
        void set(JSONArray bars);
    }

    /**
     * The reply goes to jsonToday only when okObject finds an object message; any other reply, or
     * a failure, keeps the last pair's ticker.
     */
    public static void HuoQuShow(Context context, int currencyId, int legalId) {
        GetDataFromServer.getInstance(context).getService().getKlineTitleUrl(currencyId, legalId)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        JSONObject message = okObject(response.body());
                        if (message != null) {
                            jsonToday = message;
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                    }
                });
    }

    /**
     * Same pattern as HuoQuShow for the pair's trade info, with the same rule of keeping the old
     * value on a bad reply.
     */
    public static void FanYongShow(Context context, int currencyId, int legalId) {
        GetDataFromServer.getInstance(context).getService().match_info(currencyId, legalId)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        JSONObject message = okObject(response.body());
                        if (message != null) {
                            jsonMatchInfo = message;
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                    }
                });
    }

    /**
     * Both fields get the same array object, so jsonArray and jsonArray0 stay identical until one
     * is reassigned.
     */
    public static void KLineShow0(Context context, int currencyId, int legalId) {
        loadBars(context, currencyId, legalId, P1MIN, new BarsTarget() {
            public void set(JSONArray bars) {
                jsonArray0 = bars;
                jsonArray = bars;
            }
        });
    }

    /**
     * Each remaining KLineShow differs only in its period and target field; for example, P5MIN
     * fills jsonArray5.
     */
    public static void KLineShow5(Context context, int currencyId, int legalId) {
        loadBars(context, currencyId, legalId, P5MIN, new BarsTarget() {
            public void set(JSONArray bars) {
                jsonArray5 = bars;
            }
        });
    }

    public static void KLineShow15(Context context, int currencyId, int legalId) {
        loadBars(context, currencyId, legalId, P15MIN, new BarsTarget() {
            public void set(JSONArray bars) {
                jsonArray15 = bars;
            }
        });
    }

    public static void KLineShow30(Context context, int currencyId, int legalId) {
        loadBars(context, currencyId, legalId, P30MIN, new BarsTarget() {
            public void set(JSONArray bars) {
                jsonArray30 = bars;
            }
        });
    }

    public static void KLineShow1h(Context context, int currencyId, int legalId) {
        loadBars(context, currencyId, legalId, P1HOUR, new BarsTarget() {
            public void set(JSONArray bars) {
                jsonArray1h = bars;
            }
        });
    }

    public static void KLineShow1d(Context context, int currencyId, int legalId) {
        loadBars(context, currencyId, legalId, P1DAY, new BarsTarget() {
            public void set(JSONArray bars) {
                jsonArray1d = bars;
            }
        });
    }

    public static void KLineShow1w(Context context, int currencyId, int legalId) {
        loadBars(context, currencyId, legalId, P1WEEK, new BarsTarget() {
            public void set(JSONArray bars) {
                jsonArray1w = bars;
            }
        });
    }

    public static void KLineShow1m(Context context, int currencyId, int legalId) {
        loadBars(context, currencyId, legalId, P1MON, new BarsTarget() {
            public void set(JSONArray bars) {
                jsonArray1m = bars;
            }
        });
    }

    /**
     * GET quotation/kline for one period; the bars of a reply of type "ok" replace that period's
     * bars, any other reply or a failure empties them (so no earlier pair's bars stay).
     */
    private static void loadBars(Context context, int currencyId, int legalId, String period,
                                 final BarsTarget target) {
        // With no context nothing is sent and the period's old bars stay; this is the one case
        // where they are not replaced.
        if (context == null) {
            return;
        }
        // The period string is sent as is; P1HOUR sends "60min", not "1hour".
        GetDataFromServer.getInstance(context).getService().getKlineUrl1(currencyId, legalId, period)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        JSONArray bars = bars(response.body());
                        // A null from bars() becomes a new empty array, so the field is never set
                        // to null.
                        target.set(bars != null ? bars : new JSONArray());
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        // Reached on network errors; the empty array is set the same way as for a
                        // bad reply.
                        target.set(new JSONArray());
                    }
                });
    }

    /** The "message" object of an "ok" reply, else null. */
    private static JSONObject okObject(JSONObject body) {
        // "ok".equals tolerates a missing type, which then counts as not ok.
        if (body == null || !"ok".equals(body.getString("type"))) {
            return null;
        }
        Object message = body.get("message");
        // A message that is an array, a string or absent yields null, so callers keep their old
        // value.
        return message instanceof JSONObject ? (JSONObject) message : null;
    }

    /** The bars of an "ok" reply: "message" itself, or its "data" array; else null. */
    static JSONArray bars(JSONObject body) {
        if (body == null || !"ok".equals(body.getString("type"))) {
            return null;
        }
        Object message = body.get("message");
        if (message instanceof JSONArray) {
            return (JSONArray) message;
        }
        if (message instanceof JSONObject) {
            Object data = ((JSONObject) message).get("data");
            if (data instanceof JSONArray) {
                return (JSONArray) data;
            }
        }
        return null;
    }
}
