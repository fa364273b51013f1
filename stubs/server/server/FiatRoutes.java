/*
 * Registers the fiat-trading routes on the server, and all of them read and change the one shared
 * State. Browsing filters listings (ads) and pages them, and the other routes place orders against
 * a listing and then mark them paid, confirm them or cancel them. An order moves from status 1
 * (placed) to 2 (paid) to 3 (confirmed), or to 4 from status 1 or 2. Placing an order takes its
 * number off the listing's surplus and cancelling puts it back. A customer's sell order locks the
 * customer's coins until confirm spends them or cancel unlocks them. Publishing a sell listing
 * moves its total from the shop's balance to its lock, and withdrawing returns what is left.
 * Several paths map to the same handler, and the ctoc routes are registered last.
 */
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Json.error;
import static server.Json.num;
import static server.Json.obj;
import static server.Json.ok;
import static server.Json.reply;

/**
 * Fiat trading: shops (merchants) publish listings; users order from them; the payer marks the
 * order paid, the receiver confirms with the pay password and the coins move (fiat money itself
 * changes hands outside the app). Also the user-to-user "ctoc" board.
 */
final class FiatRoutes {
    private FiatRoutes() {
    }

    static void register(ExchangeServer s) {
        State st = s.state;

        ExchangeServer.Route list = r -> {
            String userWay = r.str("way", "buy");
            String adWay = "buy".equals(userWay) ? "sell" : "buy";
            List<Object> rows = new ArrayList<>();
            for (int i = st.ads.size() - 1; i >= 0; i--) {
                State.Ad a = st.ads.get(i);
                if (a.status != 1 || !a.way.equals(adWay) || a.surplus.signum() <= 0) {
                    continue;
                }
                if (!r.str("currency_id").isEmpty() && !r.str("currency_id").equals(a.currencyId)) {
                    continue;
                }
                if (!r.str("cashier_id").isEmpty() && !a.cashierType.contains(r.str("cashier_id"))) {
                    continue;
                }
                String country = st.user(st.merchant(a.merchantId).userId).nationality;
                if (!r.str("nation_id").isEmpty() && !country.isEmpty() && !country.equals(RefData.countryName(r.str("nation_id")))) {
                    continue;
                }
                rows.add(adRow(st, a));
            }
            return ok(Json.page(rows, r.integer("pageNumber", r.integer("page", 0)), r.integer("limit", 10)));
        };
        s.on("legal/list", list);
        s.on("legal_send_deal_list", list);
        s.on("legal_deal_platform", list);

        s.on("legal/list_info", r -> {
            State.Ad a = st.ad(r.integer("id", -1));
            if (a == null) {
                return error("no such listing");
            }
            Map<String, Object> m = adRow(st, a);
            m.put("limitation", obj("min", num(a.min.multiply(a.price)), "max", num(a.surplus.multiply(a.price))));
            return ok(m);
        });

        ExchangeServer.Route order = r -> {
            State.Ad a = st.ad(r.integer("id", -1));
            if (a == null || a.status != 1) {
                return error("no such listing");
            }
            State.Merchant m = st.merchant(a.merchantId);
            if (m.userId == r.user.id) {
                return error("this is your own listing");
            }
            BigDecimal value = r.amount("value");
            if (value == null || value.signum() <= 0) {
                return error("enter an amount");
            }
            BigDecimal number = "money".equals(r.str("means", "number"))
                    ? value.divide(a.price, 5, RoundingMode.DOWN) : value;
            if (number.compareTo(a.min) < 0) {
                return error("below the minimum of " + num(a.min));
            }
            if (number.compareTo(a.surplus) > 0) {
                return error("above the remaining " + num(a.surplus));
            }
            State.FiatOrder o = new State.FiatOrder();
            o.id = st.newId();
            o.adId = a.id;
            o.userId = r.user.id;
            o.merchantId = m.id;
            o.way = "sell".equals(a.way) ? "buy" : "sell";
            if ("sell".equals(o.way) && !st.lock(r.user.id, State.LEGAL, a.currencyId, number)) {
                return error("balance not enough");
            }
            o.number = number;
            o.price = a.price;
            o.status = 1;
            o.createTime = State.now();
            a.surplus = a.surplus.subtract(number);
            st.fiatOrders.add(o);
            return ok(obj("msg", "order placed", "data", obj("thisid", o.id, "legal_list_id", a.id, "merchant_name", m.name)));
        };
        s.auth("legal/order", order);
        // The app's pre-check before legal/order (C2CListAdapter.GouMaioutShow1): 998 until a pay
        // password is set; a seller (the listing buys) without a payment method gets the text the
        // app compares with its c2c_anquan_shezhi; ok otherwise. It places nothing itself.
        s.auth("do_legal_deal", r -> {
            State.Ad a = st.ad(r.integer("id", -1));
            if (r.user.payPassword == null) {
                return reply("998", "set a pay password first");
            }
            if (a != null && "buy".equals(a.way) && r.user.cashiers.isEmpty()) {
                return error("Please set up a payment method first");
            }
            return ok("ok");
        });

        ExchangeServer.Route info = r -> {
            State.FiatOrder o = st.fiatOrder(r.integer("id", -1));
            if (o == null || !party(st, o, r.user)) {
                return error("no such order");
            }
            return ok(orderRow(st, o, true, o.userId != r.user.id));
        };
        s.auth("legal/order_info", info);
        s.auth("legal_deal_info", info);
        s.auth("legal_deal", info);

        ExchangeServer.Route pay = r -> {
            State.FiatOrder o = st.fiatOrder(r.integer("id", -1));
            if (o == null || !party(st, o, r.user)) {
                return error("no such order");
            }
            if (o.status != 1) {
                return error("order is not waiting for payment");
            }
            if (payer(st, o) != r.user.id) {
                return error("only the buyer marks the order paid");
            }
            o.status = 2;
            return ok("marked as paid");
        };
        s.auth("legal/pay", pay);
        s.auth("user_legal_pay", pay);

        ExchangeServer.Route confirm = r -> {
            State.FiatOrder o = st.fiatOrder(r.integer("id", -1));
            if (o == null || !party(st, o, r.user)) {
                return error("no such order");
            }
            if (r.user.payPassword == null) {
                return reply("998", "set a pay password first");
            }
            if (!r.user.payPassword.equals(r.str("pay_password"))) {
                return error("wrong pay password");
            }
            if (o.status != 2) {
                return error("order is not paid yet");
            }
            if (payer(st, o) == r.user.id) {
                return error("only the seller confirms receipt");
            }
            State.Ad a = st.ad(o.adId);
            State.Merchant m = st.merchant(o.merchantId);
            State.User customer = st.user(o.userId);
            if ("buy".equals(o.way)) {
                m.lock = m.lock.subtract(o.number);
                st.credit(customer, State.LEGAL, a.currencyId, o.number, "fiat buy from " + m.name);
            } else {
                st.spendLocked(customer.id, State.LEGAL, a.currencyId, o.number);
                m.balance = m.balance.add(o.number);
            }
            o.status = 3;
            if (a.surplus.signum() <= 0 && a.status == 1) {
                a.status = 2;
            }
            return ok("receipt confirmed");
        };
        s.auth("legal/confirm", confirm);
        s.auth("legal_deal_user_sure", confirm);

        ExchangeServer.Route cancel = r -> {
            State.FiatOrder o = st.fiatOrder(r.integer("id", -1));
            if (o == null || !party(st, o, r.user)) {
                return error("no such order");
            }
            if (o.status != 1 && o.status != 2) {
                return error("order can no longer be cancelled");
            }
            State.Ad a = st.ad(o.adId);
            if ("sell".equals(o.way)) {
                st.unlock(o.userId, State.LEGAL, a.currencyId, o.number);
            }
            a.surplus = a.surplus.add(o.number);
            o.status = 4;
            return ok("order cancelled");
        };
        s.auth("legal/cancel", cancel);
        s.auth("user_legal_pay_cancel", cancel);

        ExchangeServer.Route myOrders = r -> {
            List<Object> rows = new ArrayList<>();
            for (int i = st.fiatOrders.size() - 1; i >= 0; i--) {
                State.FiatOrder o = st.fiatOrders.get(i);
                if (o.userId != r.user.id) {
                    continue;
                }
                if (!r.str("status").isEmpty() && !r.str("status").equals("0") && !r.str("status").equals(String.valueOf(o.status))) {
                    continue;
                }
                if (!r.str("way").isEmpty() && !r.str("way").equals(o.way) && !r.str("type").equals(o.way)) {
                    continue;
                }
                rows.add(orderRow(st, o, false, false));
            }
            return ok(Json.page(rows, r.integer("pageNumber", r.integer("page", 0)), r.integer("limit", 10)));
        };
        s.auth("legal/my_order", myOrders);
        s.auth("legal_user_deal", myOrders);

        // Shops
        ExchangeServer.Route myShops = r -> {
            List<Object> rows = new ArrayList<>();
            for (State.Merchant m : st.merchants) {
                if (m.userId == r.user.id) {
                    rows.add(merchantRow(st, m));
                }
            }
            return ok(Json.page(rows, r.integer("page", 0), r.integer("limit", 10)));
        };
        s.auth("merchant/my_merchant", myShops);
        s.auth("my_seller", myShops);

        ExchangeServer.Route shopInfo = r -> {
            State.Merchant m = st.merchant(r.integer("id", -1));
            return m == null ? error("no such shop") : ok(merchantInfo(st, m));
        };
        s.on("merchant/info", shopInfo);

        ExchangeServer.Route shopAds = r -> {
            State.Merchant m = st.merchant(r.integer("id", -1));
            if (m == null) {
                return error("no such shop");
            }
            String way = r.str("way", r.str("type"));
            int status = r.integer("status", r.integer("was_done", 0) == 1 ? 2 : 1);
            List<Object> rows = new ArrayList<>();
            for (int i = st.ads.size() - 1; i >= 0; i--) {
                State.Ad a = st.ads.get(i);
                if (a.merchantId == m.id && a.status == status && (way.isEmpty() || way.equals(a.way))) {
                    rows.add(adRow(st, a));
                }
            }
            return ok(Json.page(rows, r.integer("page", r.integer("pageNumber", 0)), r.integer("limit", 10)));
        };
        s.auth("merchant/list", shopAds);
        s.on("seller_trade", shopAds);
        s.on("seller_info", r -> {
            State.Merchant m = st.merchant(r.integer("id", -1));
            if (m == null) {
                return error("no such shop");
            }
            Map<String, Object> out = merchantInfo(st, m);
            Map<?, ?> ads = (Map<?, ?>) ((Map<?, ?>) shopAds.handle(r)).get("message");
            out.put("lists", ads);
            return ok(out);
        });

        ExchangeServer.Route publish = r -> {
            State.Merchant m = null;
            for (State.Merchant x : st.merchants) {
                if (x.userId == r.user.id && x.currencyId.equals(r.str("currency_id"))) {
                    m = x;
                }
            }
            if (m == null) {
                return error("you have no shop for this currency");
            }
            BigDecimal price = r.amount("price"), total = r.amount("total_number"), min = r.amount("min_number");
            String way = r.str("way");
            if (price == null || price.signum() <= 0) {
                return error("enter a price");
            }
            if (total == null || total.signum() <= 0) {
                return error("enter a quantity");
            }
            if (min == null || min.signum() <= 0 || min.compareTo(total) > 0) {
                return error("minimum must be between 0 and the quantity");
            }
            if (!"buy".equals(way) && !"sell".equals(way)) {
                return error("way must be buy or sell");
            }
            if ("sell".equals(way)) {
                if (m.balance.compareTo(total) < 0) {
                    return error("shop balance not enough");
                }
                m.balance = m.balance.subtract(total);
                m.lock = m.lock.add(total);
            }
            Seed.ad(st, m, way, price, total, min, r.str("cashier_type", "[1,2,3]"));
            return ok("published");
        };
        s.auth("merchant/publish", publish);
        s.auth("legal_send", publish);

        ExchangeServer.Route flag = r -> {
            State.Ad a = ownAd(st, r);
            if (a == null) {
                return error("no such listing");
            }
            a.flagged = true;
            return ok("reported");
        };
        s.auth("merchant/error_send", flag);
        s.auth("error_send", flag);
        ExchangeServer.Route withdraw = r -> {
            State.Ad a = ownAd(st, r);
            if (a == null || a.status != 1) {
                return error("no such open listing");
            }
            for (State.FiatOrder o : st.fiatOrders) {
                if (o.adId == a.id && (o.status == 1 || o.status == 2)) {
                    return error("the listing has unfinished orders");
                }
            }
            State.Merchant m = st.merchant(a.merchantId);
            if ("sell".equals(a.way)) {
                m.lock = m.lock.subtract(a.surplus);
                m.balance = m.balance.add(a.surplus);
            }
            a.status = 2;
            return ok("withdrawn");
        };
        s.auth("merchant/revoke", withdraw);
        s.auth("back_send", withdraw);

        s.auth("merchant/order", r -> {
            State.Ad a = st.ad(r.integer("id", -1));
            if (a == null || st.merchant(a.merchantId).userId != r.user.id) {
                return error("no such listing");
            }
            List<Object> rows = new ArrayList<>();
            for (int i = st.fiatOrders.size() - 1; i >= 0; i--) {
                State.FiatOrder o = st.fiatOrders.get(i);
                if (o.adId == a.id) {
                    rows.add(orderRow(st, o, false, true));
                }
            }
            return ok(Json.page(rows, r.integer("page", 0), r.integer("limit", 10)));
        });

        s.on("bank/list", r -> {
            List<Object> rows = new ArrayList<>();
            int id = 1;
            for (String b : RefData.BANKS) {
                rows.add(obj("thisid", id++, "bank_name", b, "name", b));
            }
            return ok(rows);
        });
        s.on("cashier/type_list", r -> {
            List<Object> rows = new ArrayList<>();
            for (String[] t : RefData.CASHIER_TYPES) {
                rows.add(obj("thisid", Integer.parseInt(t[0]), "id", Integer.parseInt(t[0]), "cashier_type_id", Integer.parseInt(t[0]), "cashier_type_name", t[1], "name", t[1]));
            }
            return ok(rows);
        });
        s.on("legal/search", r -> ok(obj("nation", countries(), "cashier", cashierTypes("[1,2,3]"))));

        CtocRoutes.register(s);
    }

    static List<Object> countries() {
        List<Object> rows = new ArrayList<>();
        for (String[] c : RefData.COUNTRIES) {
            rows.add(obj("thisid", Integer.parseInt(c[0]), "id", Integer.parseInt(c[0]), "name", c[1], "area_code", c[2]));
        }
        return rows;
    }

    private static State.Ad ownAd(State st, Req r) {
        State.Ad a = st.ad(r.integer("id", -1));
        return a != null && st.merchant(a.merchantId).userId == r.user.id ? a : null;
    }

    /** User id of the one who pays the fiat money: the customer when buying, the shop owner when the customer sells. */
    private static int payer(State st, State.FiatOrder o) {
        return "buy".equals(o.way) ? o.userId : st.merchant(o.merchantId).userId;
    }

    private static boolean party(State st, State.FiatOrder o, State.User u) {
        return o.userId == u.id || st.merchant(o.merchantId).userId == u.id;
    }

    static List<Object> cashierTypes(String ids) {
        List<Object> out = new ArrayList<>();
        for (String[] t : RefData.CASHIER_TYPES) {
            if (ids.contains(t[0])) {
                out.add(obj("thisid", Integer.parseInt(t[0]), "id", Integer.parseInt(t[0]), "name", t[1]));
            }
        }
        return out;
    }

    /** A listing with the fields of FaBiJiaoYiBean, MyDianpuJiaoyiListResult and FabiButtonDetailBean rows. */
    static Map<String, Object> adRow(State st, State.Ad a) {
        State.Merchant m = st.merchant(a.merchantId);
        State.User owner = st.user(m.userId);
        return obj("thisid", a.id, "merchant_id", String.valueOf(m.id), "merchant_user_id", String.valueOf(m.userId),
                "merchant_name", m.name, "way", a.way, "currency_id", a.currencyId, "currency_name", RefData.currencyName(a.currencyId),
                "money_short", "CNY", "price", num(a.price), "number", num(a.surplus), "surplus_number", num(a.surplus),
                "total_number", num(a.total), "min_number", num(a.min), "min", num(a.min), "max", num(a.surplus),
                "status", a.status, "create_time", a.createTime, "cashier_type", cashierTypes(a.cashierType),
                "user_cashier", owner == null ? new ArrayList<>() : owner.cashiers, "is_error", a.flagged ? 1 : 0);
    }

    /**
     * A fiat order with the fields of MyOrderInfoResult, Dingdan2_detalBean, FiatRecordBean and MyOrderListResult;
     * its way is the shop's side for the shop's owner (merchant), the customer's side otherwise.
     */
    static Map<String, Object> orderRow(State st, State.FiatOrder o, boolean detail, boolean merchant) {
        State.Ad a = st.ad(o.adId);
        State.Merchant m = st.merchant(o.merchantId);
        State.User customer = st.user(o.userId);
        State.User owner = st.user(m.userId);
        State.User seller = "buy".equals(o.way) ? owner : customer;
        BigDecimal money = o.number.multiply(o.price).setScale(2, RoundingMode.HALF_UP);
        List<Object> cashiers = new ArrayList<>();
        for (Map<String, Object> c : seller.cashiers) {
            Map<String, Object> row = obj("cashier_type", c.get("cashier_type_name"), "cashier_type_id", c.get("cashier_type"),
                    "bank_name", c.get("bank_name"), "address", c.get("address"), "name", c.get("name"), "pic", c.get("pic"),
                    "account", c.get("account"), "info", c.get("info"));
            cashiers.add(row);
        }
        String way = merchant ? ("buy".equals(o.way) ? "sell" : "buy") : o.way;
        Map<String, Object> out = obj("thisid", o.id, "legal_list_id", a.id, "way", way, "status", o.status,
                "currency_id", a.currencyId, "currency_name", RefData.currencyName(a.currencyId), "money_short", "CNY",
                "price", num(o.price), "number", num(o.number), "deal_money", num(money), "total_price", num(money),
                "create_time", o.createTime, "merchant_id", m.id, "merchant_name", m.name,
                "user_name", customer.account, "account", customer.account, "phone", owner.phone.isEmpty() ? owner.account : owner.phone,
                "user_cashier", cashiers);
        if (!detail) {
            out.remove("user_cashier");
        } else {
            out.put("thisid", String.valueOf(o.id));
        }
        return out;
    }

    static Map<String, Object> merchantRow(State st, State.Merchant m) {
        String min = "0";
        String types = "[1,2,3]";
        for (State.Ad a : st.ads) {
            if (a.merchantId == m.id && a.status == 1) {
                min = num(a.min);
                types = a.cashierType;
            }
        }
        return obj("thisid", String.valueOf(m.id), "name", m.name, "currency_id", m.currencyId,
                "currency_name", RefData.currencyName(m.currencyId), "merchant_balance", num(m.balance),
                "lock_merchant_balance", num(m.lock), "create_time", m.createTime, "min_legal", min,
                "money_short", "CNY", "cashier_type", cashierTypes(types));
    }

    private static Map<String, Object> merchantInfo(State st, State.Merchant m) {
        int total = 0, done = 0;
        for (State.FiatOrder o : st.fiatOrders) {
            if (o.merchantId == m.id) {
                total++;
                if (o.status == 3) {
                    done++;
                }
            }
        }
        State.User owner = st.user(m.userId);
        Map<String, Object> out = merchantRow(st, m);
        out.put("total", total);
        out.put("thirty_days", total);
        out.put("done", done);
        out.put("percent", total == 0 ? "0" : BigDecimal.valueOf(done * 100L).divide(BigDecimal.valueOf(total), 2, RoundingMode.HALF_UP).toPlainString());
        out.put("prove_email", owner.email.isEmpty() ? 0 : 1);
        out.put("prove_mobile", owner.phone.isEmpty() ? 0 : 1);
        out.put("prove_real", owner.isAuth >= 2 ? 1 : 0);
        out.put("prove_level", owner.level > 0 ? 1 : 0);
        return out;
    }
}
