package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Json.error;
import static server.Json.list;
import static server.Json.obj;
import static server.Json.ok;

/** Quotes, pair lists, search, watchlist, pair settings and K-line bars. */
final class MarketRoutes {
    private MarketRoutes() {
    }

    static void register(ExchangeServer s) {
        State st = s.state;

        s.on("quotation/sort", r -> {
            List<State.Pair> ps = new ArrayList<>(st.pairs.values());
            String type = r.str("type");
            if ("1".equals(type)) {
                ps.sort(Comparator.comparing((State.Pair p) -> new BigDecimal(p.change())).reversed());
            } else if ("2".equals(type)) {
                ps.sort(Comparator.comparing((State.Pair p) -> new BigDecimal(p.change())));
            } else if ("3".equals(type)) {
                ps.sort(Comparator.comparing((State.Pair p) -> p.volume).reversed());
            }
            List<Object> rows = new ArrayList<>();
            for (State.Pair p : ps) {
                rows.add(row(st, p));
            }
            return ok(rows);
        });

        // Market areas: one area per quote currency; HangQing readers take area.data[].array, others area.array.
        s.on("currency/change_match", r -> ok(areas(st, false)));
        s.on("area_currency/area_match", r -> ok(areas(st, false)));
        s.on("currency/change_match_simple", r -> ok(areas(st, false)));
        s.on("currency/lever_match", r -> ok(areas(st, true)));
        s.on("currency/today_detail", r -> today(st, r));
        s.on("quotation/a_today", r -> today(st, r));
        s.on("currency/new_timeshar", r -> kline(st, r));
        s.on("quotation/kline", r -> kline(st, r));

        s.on("currency/for_search", r -> {
            List<Object> names = new ArrayList<>();
            Map<String, Object> byName = new LinkedHashMap<>();
            for (State.Pair p : st.pairs.values()) {
                String name = p.currencyName() + "/" + p.legalName();
                names.add(name);
                byName.put(name, obj("legal_id", Integer.parseInt(p.legalId), "currency_id", Integer.parseInt(p.currencyId)));
            }
            return ok(obj("array", names, "object", byName));
        });

        s.on("currency/match_info", r -> {
            State.Pair p = st.pair(r.str("currency_id"), r.str("legal_id"));
            if (p == null) {
                return error("no such pair");
            }
            Map<String, Object> m = RefData.leverSettings();
            m.put("thisid", String.valueOf(p.thisid));
            m.put("price_scale", scale(p.price));
            m.put("number_scale", 4);
            return ok(m);
        });

        // Watchlist: my_match lists the pairs; user_add / user_delete take the pair thisid.
        s.auth("match/my_match", r -> {
            List<Object> rows = new ArrayList<>();
            for (String id : r.user.watchlist) {
                State.Pair p = st.pairs.get(id);
                if (p != null) {
                    rows.add(row(st, p));
                }
            }
            return ok(rows);
        });
        s.auth("user_match/list", r -> {
            List<Object> rows = new ArrayList<>();
            for (String id : r.user.watchlist) {
                rows.add(row(st, st.pairs.get(id)));
            }
            return ok(rows);
        });
        ExchangeServer.Route add = r -> {
            State.Pair p = st.pairById(r.integer("id", -1));
            if (p == null) {
                return error("no such pair");
            }
            return r.user.watchlist.add(p.id()) ? ok("added to watchlist") : error("already in watchlist");
        };
        ExchangeServer.Route del = r -> {
            State.Pair p = st.pairById(r.integer("id", -1));
            return p != null && r.user.watchlist.remove(p.id()) ? ok("removed from watchlist") : error("not in watchlist");
        };
        s.auth("match/user_add", add);
        s.auth("user_match/add", add);
        s.auth("match/user_delete", del);
        s.auth("user_match/delete", del);
        s.on("user_match/legalCurrency", r -> ok(currencies(RefData.FIAT_CURRENCIES)));

        s.on("currency/list", r -> {
            List<String> ids = new ArrayList<>();
            for (String[] c : RefData.CURRENCIES) {
                ids.add(c[0]);
            }
            return ok(currencies(ids.toArray(new String[0])));
        });
        s.on("currency/legal_list", r -> ok(currencies(RefData.FIAT_CURRENCIES)));
        s.on("currency/ctoc_list", r -> ok(currencies(RefData.FIAT_CURRENCIES)));
    }

    static List<Object> currencies(String[] ids) {
        List<Object> out = new ArrayList<>();
        for (String id : ids) {
            String name = RefData.currencyName(id);
            out.add(obj("thisid", Integer.parseInt(id), "id", Integer.parseInt(id), "name", name, "currency_name", name,
                    "money_short", "CNY"));
        }
        return out;
    }

    /** ≈ CNY value of one unit of the pair's currency. */
    static String cny(State st, State.Pair p) {
        return st.usdtPrice(p.currencyId).multiply(new BigDecimal(RefData.USDT_CNY)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** One quote row with every field the quote readers take. */
    static Map<String, Object> row(State st, State.Pair p) {
        return obj("thisid", p.thisid, "legal_id", Integer.parseInt(p.legalId), "currency_id", Integer.parseInt(p.currencyId),
                "legal_name", p.legalName(), "currency_name", p.currencyName(), "now_price", Json.num(p.price),
                "change", p.change(), "volume", Json.num(p.volume), "number", Json.num(p.volume),
                "now_cny_price", cny(st, p), "cny_price", cny(st, p));
    }

    private static List<Object> areas(State st, boolean lever) {
        List<Object> out = new ArrayList<>();
        for (String legal : RefData.FIAT_CURRENCIES) {
            List<Object> rows = new ArrayList<>();
            for (State.Pair p : st.pairs.values()) {
                if (!p.legalId.equals(legal)) {
                    continue;
                }
                if (lever && !isLever(p)) {
                    continue;
                }
                rows.add(row(st, p));
            }
            if (lever && rows.isEmpty()) {
                continue;
            }
            String name = RefData.currencyName(legal);
            out.add(obj("name", name, "legal_id", Integer.parseInt(legal), "array", rows,
                    "data", list(obj("name", name, "legal_id", Integer.parseInt(legal), "array", rows))));
        }
        return out;
    }

    static boolean isLever(State.Pair p) {
        for (String[] l : RefData.LEVER_PAIRS) {
            if (l[0].equals(p.currencyId) && l[1].equals(p.legalId)) {
                return true;
            }
        }
        return false;
    }

    private static int scale(BigDecimal price) {
        if (price.compareTo(BigDecimal.ONE) >= 0) {
            return 2;
        }
        return Math.max(4, price.stripTrailingZeros().scale());
    }

    private static Map<String, Object> today(State st, Req r) {
        State.Pair p = st.pair(r.str("currency_id"), r.str("legal_id"));
        if (p == null) {
            return error("no such pair");
        }
        Map<String, Object> m = row(st, p);
        m.put("high", Json.num(p.price.max(p.open)));
        m.put("low", Json.num(p.price.min(p.open)));
        m.put("open", Json.num(p.open));
        return ok(m);
    }

    /** Bar length in seconds for a period such as "1min", "15min", "1hour", "1day", "1week", "1mon" (also "5", "1h", "1d"...). */
    static long periodSeconds(String period) {
        String p = period.toLowerCase().trim();
        String digits = p.replaceAll("[^0-9]", "");
        long n = digits.isEmpty() ? 1 : Math.max(1, Long.parseLong(digits));
        String unit = p.replaceAll("[0-9]", "");
        if (unit.startsWith("mo")) {
            return n * 30 * 86400;
        }
        if (unit.startsWith("w")) {
            return n * 7 * 86400;
        }
        if (unit.startsWith("d")) {
            return n * 86400;
        }
        if (unit.startsWith("h")) {
            return n * 3600;
        }
        return n * 60;
    }

    /**
     * K-line bars for a pair: 120 bars of the period ending now, a fixed gentle wave from the
     * pair's opening price to its current price; trades of the run add to the last bar's volume.
     * Each bar carries time (ms), date, open, high, low, close, volume, amount as text, and the
     * same as Date, Open, High, Low, Close, Volume (numbers) for a chart bean with those names.
     */
    private static Map<String, Object> kline(State st, Req r) {
        State.Pair p = st.pair(r.str("currency_id"), r.str("legal_id"));
        if (p == null) {
            return error("no such pair");
        }
        long step = periodSeconds(r.str("period", "1min"));
        long now = System.currentTimeMillis() / 1000 / step * step;
        int count = 120;
        List<Object> bars = new ArrayList<>();
        BigDecimal prevClose = p.open;
        BigDecimal tradedNow = BigDecimal.ZERO;
        for (State.Trade t : st.trades) {
            if (t.currencyId.equals(p.currencyId) && t.legalId.equals(p.legalId)) {
                tradedNow = tradedNow.add(t.number);
            }
        }
        for (int i = 0; i < count; i++) {
            double f = (double) (i + 1) / count;
            double wave = Math.sin(i / 5.0) * 0.004;
            BigDecimal close = i == count - 1 ? p.price
                    : p.open.add(p.price.subtract(p.open).multiply(BigDecimal.valueOf(f))).multiply(BigDecimal.valueOf(1 + wave));
            close = close.setScale(8, RoundingMode.HALF_UP);
            BigDecimal open = prevClose;
            BigDecimal high = open.max(close).multiply(BigDecimal.valueOf(1.002)).setScale(8, RoundingMode.HALF_UP);
            BigDecimal low = open.min(close).multiply(BigDecimal.valueOf(0.998)).setScale(8, RoundingMode.HALF_UP);
            BigDecimal volume = p.volume.divide(BigDecimal.valueOf(count), 4, RoundingMode.HALF_UP)
                    .multiply(BigDecimal.valueOf(1 + Math.abs(Math.cos(i / 3.0)) * 0.5)).setScale(4, RoundingMode.HALF_UP);
            if (i == count - 1) {
                volume = volume.add(tradedNow);
            }
            long time = now - (long) (count - 1 - i) * step;
            bars.add(obj("time", time * 1000, "id", time, "date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(time * 1000)),
                    "open", Json.num(open), "close", Json.num(close), "high", Json.num(high), "low", Json.num(low),
                    "volume", Json.num(volume), "amount", Json.num(volume.multiply(close)),
                    "Date", new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm").format(new java.util.Date(time * 1000)),
                    "Open", open.floatValue(), "High", high.floatValue(), "Low", low.floatValue(),
                    "Close", close.floatValue(), "Volume", volume.floatValue()));
            prevClose = close;
        }
        return ok(bars);
    }
}
