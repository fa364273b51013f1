package server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Json.error;
import static server.Json.num;
import static server.Json.obj;
import static server.Json.ok;
import static server.Json.reply;

/**
 * The user-to-user board (ctoc/*): anyone publishes an ad from the fiat ("legal") wallet; another
 * user takes part of it; the buyer pays, the seller confirms with the pay password and the coins move.
 */
final class CtocRoutes {
    private CtocRoutes() {
    }

    static void register(ExchangeServer s) {
        State st = s.state;
        // the board lives in these two lists, one pair per server instance
        List<Map<String, Object>> ads = new ArrayList<>();
        List<Map<String, Object>> orders = new ArrayList<>();

        s.auth("ctoc/publish", r -> {
            String type = r.str("type", r.str("way"));
            BigDecimal price = r.amount("price"), n = r.amount("number"), min = r.amount("min_number");
            String cid = r.str("currency_id");
            if (!"buy".equals(type) && !"sell".equals(type)) {
                return error("type must be buy or sell");
            }
            if (price == null || price.signum() <= 0 || n == null || n.signum() <= 0) {
                return error("enter price and quantity");
            }
            if ("sell".equals(type) && !st.lock(r.user.id, State.LEGAL, cid, n)) {
                return error("balance not enough");
            }
            ads.add(obj("thisid", st.newId(), "user_id", r.user.id, "account", r.user.account, "type", type, "way", type,
                    "currency_id", cid, "currency_name", RefData.currencyName(cid), "price", num(price), "number", num(n),
                    "surplus_number", num(n), "min_number", num(min == null ? BigDecimal.ZERO : min), "status", 1,
                    "create_time", State.now()));
            return ok("published");
        });
        s.on("ctoc/list", r -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> a : ads) {
                if (Integer.valueOf(1).equals(a.get("status")) && (r.str("type").isEmpty() || r.str("type").equals(a.get("type")))
                        && (r.str("currency_id").isEmpty() || r.str("currency_id").equals(a.get("currency_id")))) {
                    rows.add(a);
                }
            }
            return ok(Json.page(rows, r.integer("page", 0), 10));
        });
        s.auth("ctoc/my_ctoc", r -> ok(Json.page(filter(ads, "user_id", r.user.id), r.integer("page", 0), 10)));
        s.auth("ctoc/detail", r -> {
            Map<String, Object> a = byId(ads, r.str("id"));
            return a == null ? error("no such ad") : ok(a);
        });
        s.auth("ctoc/revoke", r -> {
            Map<String, Object> a = byId(ads, r.str("id"));
            if (a == null || !a.get("user_id").equals(r.user.id) || !Integer.valueOf(1).equals(a.get("status"))) {
                return error("no such open ad");
            }
            if ("sell".equals(a.get("type"))) {
                st.unlock(r.user.id, State.LEGAL, (String) a.get("currency_id"), new BigDecimal((String) a.get("surplus_number")));
            }
            a.put("status", 2);
            return ok("withdrawn");
        });
        s.auth("ctoc/order", r -> {
            Map<String, Object> a = byId(ads, r.str("id"));
            BigDecimal n = r.amount("number");
            if (a == null || !Integer.valueOf(1).equals(a.get("status")) || a.get("user_id").equals(r.user.id)) {
                return error("no such ad");
            }
            BigDecimal left = new BigDecimal((String) a.get("surplus_number"));
            if (n == null || n.signum() <= 0 || n.compareTo(left) > 0) {
                return error("amount must be above 0 and at most " + num(left));
            }
            String cid = (String) a.get("currency_id");
            boolean adSells = "sell".equals(a.get("type"));
            if (!adSells && !st.lock(r.user.id, State.LEGAL, cid, n)) {
                return error("balance not enough");
            }
            a.put("surplus_number", num(left.subtract(n)));
            int buyer = adSells ? r.user.id : (Integer) a.get("user_id");
            int seller = adSells ? (Integer) a.get("user_id") : r.user.id;
            orders.add(obj("thisid", st.newId(), "ad_id", a.get("thisid"), "buyer_id", buyer, "seller_id", seller,
                    "currency_id", cid, "currency_name", RefData.currencyName(cid), "price", a.get("price"), "number", num(n),
                    "total_price", num(n.multiply(new BigDecimal((String) a.get("price")))), "status", 1, "create_time", State.now()));
            return ok("order placed");
        });
        s.auth("ctoc/my_list", r -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> o : orders) {
                if (o.get("buyer_id").equals(r.user.id) || o.get("seller_id").equals(r.user.id)) {
                    rows.add(o);
                }
            }
            return ok(Json.page(rows, r.integer("page", 0), 10));
        });
        s.auth("ctoc/order_detail", r -> {
            Map<String, Object> o = byId(orders, r.str("id"));
            return o == null ? error("no such order") : ok(o);
        });
        s.auth("ctoc/pay", r -> {
            Map<String, Object> o = byId(orders, r.str("id"));
            if (o == null || !o.get("buyer_id").equals(r.user.id) || !Integer.valueOf(1).equals(o.get("status"))) {
                return error("no such unpaid order");
            }
            o.put("status", 2);
            return ok("marked as paid");
        });
        s.auth("ctoc/cancel", r -> {
            Map<String, Object> o = byId(orders, r.str("id"));
            if (o == null || !o.get("buyer_id").equals(r.user.id) || (Integer) o.get("status") > 2) {
                return error("no such open order");
            }
            Map<String, Object> a = byId(ads, String.valueOf(o.get("ad_id")));
            BigDecimal n = new BigDecimal((String) o.get("number"));
            if (!"sell".equals(a.get("type"))) {
                st.unlock((Integer) o.get("seller_id"), State.LEGAL, (String) o.get("currency_id"), n);
            }
            a.put("surplus_number", num(new BigDecimal((String) a.get("surplus_number")).add(n)));
            o.put("status", 4);
            return ok("order cancelled");
        });
        s.auth("ctoc/confirm", r -> {
            Map<String, Object> o = byId(orders, r.str("id"));
            if (o == null || !o.get("seller_id").equals(r.user.id) || !Integer.valueOf(2).equals(o.get("status"))) {
                return error("no such paid order");
            }
            if (r.user.payPassword == null) {
                return reply("998", "set a pay password first");
            }
            if (!r.user.payPassword.equals(r.str("pay_password"))) {
                return error("wrong pay password");
            }
            String cid = (String) o.get("currency_id");
            BigDecimal n = new BigDecimal((String) o.get("number"));
            st.spendLocked(r.user.id, State.LEGAL, cid, n);
            st.credit(st.user((Integer) o.get("buyer_id")), State.LEGAL, cid, n, "ctoc buy");
            o.put("status", 3);
            return ok("receipt confirmed");
        });
    }

    private static List<Object> filter(List<Map<String, Object>> rows, String key, Object value) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : rows) {
            if (value.equals(m.get(key))) {
                out.add(m);
            }
        }
        return out;
    }

    private static Map<String, Object> byId(List<Map<String, Object>> rows, String id) {
        for (Map<String, Object> m : rows) {
            if (String.valueOf(m.get("thisid")).equals(id)) {
                return m;
            }
        }
        return null;
    }
}
