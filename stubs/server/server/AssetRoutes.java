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

/** Wallets: balances per wallet, transfers (between wallets and with a shop), logs, deposit addresses, withdrawals. */
final class AssetRoutes {
    private AssetRoutes() {
    }

    static void register(ExchangeServer s) {
        State st = s.state;

        s.auth("wallet/info", r -> ok(obj("change", walletSummary(st, r.user, State.CHANGE),
                "legal", walletSummary(st, r.user, State.LEGAL), "lever", walletSummary(st, r.user, State.LEVER))));
        s.auth("wallet/list", r -> ok(obj("change_wallet", walletSummary(st, r.user, State.CHANGE),
                "legal_wallet", walletSummary(st, r.user, State.LEGAL), "lever_wallet", walletSummary(st, r.user, State.LEVER))));
        s.auth("wallet/online", r -> ok("online"));
        s.auth("wallet/detail", r -> {
            String wallet = r.str("type", State.CHANGE);
            String cid = r.str("currency", r.str("currency_id"));
            BigDecimal[] w = st.wallet(r.user.id, wallet, cid);
            return ok(obj("currency_id", cid, "currency_name", RefData.currencyName(cid), "balance", num(w[0]),
                    "lock_balance", num(w[1]), "type", wallet));
        });
        s.auth("wallet/legal_log", r -> ok(log(r.user, r.str("type"), r.str("currency"))));
        s.auth("log/user_info", r -> {
            if (!r.str("merchant_id").isEmpty()) {
                return ok(Json.page(new ArrayList<>(), 0, 10));
            }
            return ok(Json.page(log(r.user, r.str("type"), r.str("currency_id")), r.integer("pageNumber", r.integer("page", 0)), r.integer("limit", 10)));
        });

        s.auth("wallet/transfer", r -> {
            BigDecimal n = r.amount("number");
            String from = r.str("from"), to = r.str("to"), cid = r.str("currency_id");
            if (n == null || n.signum() <= 0) {
                return error("enter an amount");
            }
            if (!isWallet(from) || !isWallet(to) || from.equals(to)) {
                return error("choose two different accounts");
            }
            if (st.available(r.user.id, from, cid).compareTo(n) < 0) {
                return error("balance not enough");
            }
            st.credit(r.user, from, cid, n.negate(), "transfer to " + to);
            st.credit(r.user, to, cid, n, "transfer from " + from);
            return ok("transferred");
        });
        s.auth("wallet/change", r -> ok(obj("change", walletSummary(st, r.user, State.CHANGE))));
        s.auth("wallet/info_for_transfer", r -> {
            if (!r.str("merchant_id").isEmpty()) {
                State.Merchant m = st.merchant(r.integer("merchant_id", -1));
                if (m == null || m.userId != r.user.id) {
                    return error("no such shop");
                }
                return ok(obj("merchant_balance", num(m.balance), "change", num(st.available(r.user.id, State.LEGAL, m.currencyId)),
                        "currency_name", RefData.currencyName(m.currencyId)));
            }
            String cid = r.str("currency_id");
            return ok(obj("legal_balance", num(st.available(r.user.id, State.LEGAL, cid)),
                    "change_balance", num(st.available(r.user.id, State.CHANGE, cid)),
                    "lever_balance", num(st.available(r.user.id, State.LEVER, cid)),
                    "change", num(st.available(r.user.id, State.CHANGE, cid))));
        });
        s.auth("wallet/merchant_transfer", r -> {
            State.Merchant m = st.merchant(r.integer("merchant_id", -1));
            BigDecimal n = r.amount("number");
            if (m == null || m.userId != r.user.id) {
                return error("no such shop");
            }
            if (n == null || n.signum() <= 0) {
                return error("enter an amount");
            }
            if ("merchant".equals(r.str("from")) && "legal".equals(r.str("to"))) {
                if (m.balance.compareTo(n) < 0) {
                    return error("balance not enough");
                }
                m.balance = m.balance.subtract(n);
                st.credit(r.user, State.LEGAL, m.currencyId, n, "from shop " + m.name);
            } else if ("legal".equals(r.str("from")) && "merchant".equals(r.str("to"))) {
                if (st.available(r.user.id, State.LEGAL, m.currencyId).compareTo(n) < 0) {
                    return error("balance not enough");
                }
                st.credit(r.user, State.LEGAL, m.currencyId, n.negate(), "to shop " + m.name);
                m.balance = m.balance.add(n);
            } else {
                return error("from / to must be merchant and legal");
            }
            return ok("transferred");
        });

        ExchangeServer.Route address = r -> {
            String cid = r.str("currency_id", r.str("currency", "1"));
            return ok(obj("address", "0x" + Integer.toHexString(r.user.id * 7919) + "00" + cid + "deposit",
                    "currency_id", cid, "currency_name", RefData.currencyName(cid), "memo", ""));
        };
        s.auth("wallet/get_in_address", address);
        s.auth("wallet/get_address", address);
        s.auth("recharge/log", r -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> l : r.user.walletLog) {
                if ("deposit".equals(l.get("memo"))) {
                    rows.add(obj("currency_name", l.get("currency_name"), "balance", l.get("change"), "create_time", l.get("create_time")));
                }
            }
            return ok(rows);
        });

        // Withdrawals
        s.on("take/list", r -> ok(MarketRoutes.currencies(new String[]{"1", "2", "3", "4", "5"})));
        s.auth("take/take_info", r -> {
            String cid = r.str("currency_id", "1");
            return ok(obj("currency_id", cid, "currency_name", RefData.currencyName(cid), "rate", "0.001", "min_number", "0.01",
                    "balance", num(st.available(r.user.id, State.CHANGE, cid)), "address", r.user.addresses));
        });
        s.auth("take/apply", r -> {
            String cid = r.str("currency_id", r.str("currency"));
            BigDecimal n = r.amount("number");
            if (RefData.currencyName(cid).isEmpty()) {
                return error("no such currency");
            }
            if (n == null || n.signum() <= 0) {
                return error("enter an amount");
            }
            if (r.str("address").isEmpty()) {
                return error("enter an address");
            }
            if (!st.lock(r.user.id, State.CHANGE, cid, n)) {
                return error("balance not enough");
            }
            r.user.takes.add(0, obj("thisId", st.newId(), "currency_id", cid, "currency_name", RefData.currencyName(cid),
                    "address", r.str("address"), "hash", "", "number", num(n), "create_time", State.now(),
                    "notes", r.str("notes", r.str("memo")), "status", 0));
            return ok("withdrawal submitted");
        });
        s.auth("take/take_list", r -> ok(r.user.takes));
        s.auth("take/cancel_take", r -> {
            for (Map<String, Object> t : r.user.takes) {
                if (String.valueOf(t.get("thisId")).equals(r.str("id")) && Integer.valueOf(0).equals(t.get("status"))) {
                    t.put("status", 5);
                    st.unlock(r.user.id, State.CHANGE, (String) t.get("currency_id"), new BigDecimal((String) t.get("number")));
                    return ok("withdrawal cancelled");
                }
            }
            return error("no such pending withdrawal");
        });
        s.auth("take/address", r -> {
            List<Object> groups = new ArrayList<>();
            for (String[] c : RefData.CURRENCIES) {
                List<Object> mine = new ArrayList<>();
                for (Map<String, Object> a : r.user.addresses) {
                    if (c[0].equals(a.get("currency_id"))) {
                        mine.add(a);
                    }
                }
                if (r.str("id").isEmpty() || r.str("id").equals(c[0])) {
                    groups.add(obj("thisid", Integer.parseInt(c[0]), "id", Integer.parseInt(c[0]), "name", c[1], "address", mine));
                }
            }
            return ok(r.str("id").isEmpty() ? groups : ((Map<?, ?>) groups.get(0)).get("address"));
        });
        s.auth("take/add_address", r -> {
            if (r.str("address").isEmpty()) {
                return error("enter an address");
            }
            String cid = r.str("chaint_id", r.str("currency_id", "1"));
            r.user.addresses.add(obj("thisid", st.newId(), "currency_id", cid, "currency_name", RefData.currencyName(cid),
                    "address", r.str("address"), "notes", r.str("notes"), "memo", r.str("memo")));
            return ok("address added");
        });
        s.auth("take/delete_address", r -> r.user.addresses.removeIf(a -> String.valueOf(a.get("thisid")).equals(r.str("id")))
                ? ok("address deleted") : error("no such address"));
    }

    private static boolean isWallet(String w) {
        return State.CHANGE.equals(w) || State.LEGAL.equals(w) || State.LEVER.equals(w);
    }

    private static List<Object> log(State.User u, String wallet, String currencyId) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> l : u.walletLog) {
            if ((wallet.isEmpty() || wallet.equals(l.get("type"))) && (currencyId.isEmpty() || currencyId.equals(l.get("currency_id")))) {
                rows.add(l);
            }
        }
        return rows;
    }

    /** {total (USDT), total_rate (CNY), total_btc, balance: rows per currency} of one wallet. */
    static Map<String, Object> walletSummary(State st, State.User u, String wallet) {
        List<Object> rows = new ArrayList<>();
        BigDecimal totalUsdt = BigDecimal.ZERO;
        for (String[] c : RefData.CURRENCIES) {
            BigDecimal[] w = st.wallet(u.id, wallet, c[0]);
            BigDecimal all = w[0].add(w[1]);
            BigDecimal usdt = all.multiply(st.usdtPrice(c[0]));
            totalUsdt = totalUsdt.add(usdt);
            BigDecimal btc = usdt.divide(st.usdtPrice("2"), 8, RoundingMode.HALF_UP);
            rows.add(obj("thisid", String.valueOf(u.id * 10 + Integer.parseInt(c[0])), "currency_id", c[0], "currency", c[0],
                    "currency_name", c[1], "balance", num(w[0]), "lock_balance", num(w[1]), "system_lock_balance", "0",
                    "btc_balance", num(btc), "usdt_balance", num(usdt),
                    "cny_balance", num(usdt.multiply(new BigDecimal(RefData.USDT_CNY))), "min_number", "0.0001"));
        }
        return obj("total", num(totalUsdt), "total_rate", totalUsdt.multiply(new BigDecimal(RefData.USDT_CNY)).setScale(2, RoundingMode.HALF_UP).toPlainString(),
                "total_btc", num(totalUsdt.divide(st.usdtPrice("2"), 8, RoundingMode.HALF_UP)), "balance", rows);
    }
}
