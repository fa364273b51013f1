/*
 * Registers the HTTP routes for coin-to-coin limit orders and for contracts, all reading and
 * changing the shared lists in the server state. A coin order locks its funds, then matches at
 * each resting order's price against crossing opposite orders from other users, best price first.
 * Each fill takes a 0.001 fee from both sides, records a trade and moves the pair's last price.
 * After matching, fillPending opens pending limit contracts the price has reached and closes open
 * positions at their take-profit or stop-loss. A contract locks margin plus fee and spends the fee
 * at once. Closing a contract returns margin plus profit, floored at zero.
 */
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static server.Json.error;
import static server.Json.num;
import static server.Json.obj;
import static server.Json.ok;

/**
 * Coin-to-coin orders (a limit book per pair, matched at the resting price, never against the
 * caller's own orders) and contracts (positions with margin, fee, spread, take-profit / stop-loss).
 */
final class TradeRoutes {
    private static final BigDecimal COIN_FEE = new BigDecimal("0.001");

    private TradeRoutes() {
    }

    static void register(ExchangeServer s) {
        State st = s.state;

        ExchangeServer.Route order = r -> {
            State.Pair p = st.pair(r.str("currency_id"), r.str("legal_id"));
            BigDecimal price = r.amount("price");
            BigDecimal number = r.amount("num") != null ? r.amount("num") : r.amount("number");
            String way = r.str("type", r.path.endsWith("out") ? "sell" : "buy");
            if (p == null) {
                return error("no such pair");
            }
            if (price == null || price.signum() <= 0) {
                return error("price must be above 0");
            }
            if (number == null || number.signum() <= 0) {
                return error("quantity must be above 0");
            }
            if (!"buy".equals(way) && !"sell".equals(way)) {
                return error("type must be buy or sell");
            }
            return place(s, r.user, p, way, price, number);
        };
        s.auth("transaction/order", order);
        s.auth("transaction/in", order);
        s.auth("transaction/out", order);

        ExchangeServer.Route nowList = r -> {
            List<Object> rows = new ArrayList<>();
            for (int i = st.coinOrders.size() - 1; i >= 0; i--) {
                State.CoinOrder o = st.coinOrders.get(i);
                if (o.userId == r.user.id && o.status == 1 && matches(r, o)) {
                    rows.add(orderRow(st, r.user, o));
                }
            }
            return ok(Json.page(rows, r.integer("pageNumber", r.integer("page", 0)), r.integer("limit", 10)));
        };
        s.auth("transaction/my_now_list", nowList);
        s.auth("transaction_out", nowList);
        s.auth("transaction_in", nowList);
        s.auth("transaction/my_history_list", r -> {
            List<Object> rows = new ArrayList<>();
            for (int i = st.coinOrders.size() - 1; i >= 0; i--) {
                State.CoinOrder o = st.coinOrders.get(i);
                if (o.userId == r.user.id && o.status != 1 && matches(r, o)) {
                    rows.add(orderRow(st, r.user, o));
                }
            }
            return ok(Json.page(rows, r.integer("pageNumber", r.integer("page", 0)), r.integer("limit", 10)));
        });
        s.auth("transaction_complete", r -> {
            List<Object> rows = new ArrayList<>();
            for (State.CoinOrder o : st.coinOrders) {
                if (o.userId == r.user.id && o.status == 2) {
                    rows.add(orderRow(st, r.user, o));
                }
            }
            return ok(Json.page(rows, r.integer("page", 0), r.integer("limit", 10)));
        });

        ExchangeServer.Route revoke = r -> {
            State.CoinOrder o = st.coinOrder(r.integer("id", -1));
            if (o == null || o.userId != r.user.id) {
                return error("no such order");
            }
            if (o.status != 1) {
                return error("order is no longer open");
            }
            o.status = 3;
            o.finishTime = State.now();
            if ("buy".equals(o.way)) {
                st.unlock(o.userId, State.CHANGE, o.legalId, o.rest().multiply(o.price));
            } else {
                st.unlock(o.userId, State.CHANGE, o.currencyId, o.rest());
            }
            s.hub.pairChanged(st.pair(o.currencyId, o.legalId));
            return ok("order cancelled");
        };
        s.auth("transaction/revoke", revoke);
        s.auth("transaction_del", revoke);
        s.auth("transaction_dels", revoke);

        ExchangeServer.Route book = r -> {
            State.Pair p = st.pair(r.str("currency_id"), r.str("legal_id"));
            return p == null ? error("no such pair") : ok(coinBook(st, p.currencyId, p.legalId));
        };
        s.on("transaction/deal_info", book);
        s.on("transaction/depth", book);
        s.on("transaction/deal", book);

        s.auth("wallet/get_change_balance", r -> balances(st, r, State.CHANGE));
        s.auth("wallet/get_lever_balance", r -> balances(st, r, State.LEVER));

        // Contracts
        s.auth("lever/order", r -> {
            State.Pair p = st.pair(r.str("currency_id"), r.str("legal_id"));
            if (p == null || !MarketRoutes.isLever(p)) {
                return error("no contract on this pair");
            }
            BigDecimal share = r.amount("share");
            BigDecimal multiple = r.amount("multiple");
            int type = r.integer("type", 0);
            int dealType = r.integer("deal_type", 1);
            if (share == null || share.signum() <= 0) {
                return error("choose the number of hands");
            }
            if (multiple == null || multiple.signum() <= 0) {
                return error("choose a multiple");
            }
            if (type != 1 && type != 2) {
                return error("type must be 1 (long) or 2 (short)");
            }
            Map<String, Object> set = RefData.leverSettings();
            BigDecimal price;
            if (dealType == 2) {
                price = r.amount("target_price");
                if (price == null || price.signum() <= 0) {
                    return error("enter a price");
                }
            } else {
                price = spreadPrice(p.price, type == 1);
            }
            State.Position pos = new State.Position();
            pos.id = st.newId();
            pos.userId = r.user.id;
            pos.currencyId = p.currencyId;
            pos.legalId = p.legalId;
            pos.type = type;
            pos.dealType = dealType;
            pos.share = share;
            pos.multiple = multiple;
            pos.shareNumber = new BigDecimal((String) set.get("share_number"));
            pos.price = price;
            pos.originPrice = price;
            BigDecimal value = share.multiply(pos.shareNumber).multiply(price);
            pos.margin = value.divide(multiple, 8, RoundingMode.HALF_UP);
            pos.fee = value.multiply(new BigDecimal((String) set.get("fee"))).setScale(8, RoundingMode.HALF_UP);
            if (!st.lock(r.user.id, State.LEVER, p.legalId, pos.margin.add(pos.fee))) {
                return error("balance not enough");
            }
            st.spendLocked(r.user.id, State.LEVER, p.legalId, pos.fee);
            pos.createTime = State.now();
            pos.status = dealType == 2 ? 0 : 1;
            if (pos.status == 1) {
                pos.dealTime = pos.createTime;
            }
            st.positions.add(pos);
            fillPending(s, p);
            s.hub.pairChanged(p);
            s.hub.positionsChanged(r.user);
            return ok(pos.status == 1 ? "position opened" : "order placed");
        });

        s.auth("lever/list_and_hand_info", r -> ok(holdInfo(st, r.user, r.str("legal_id"), r.str("currency_id"))));
        s.auth("lever/list", r -> {
            int status = r.integer("status", 1);
            List<Object> rows = new ArrayList<>();
            for (int i = st.positions.size() - 1; i >= 0; i--) {
                State.Position pos = st.positions.get(i);
                if (pos.userId == r.user.id && pos.status == status
                        && (r.str("legal_id").isEmpty() || r.str("legal_id").equals(pos.legalId))) {
                    rows.add(positionRow(st, pos));
                }
            }
            return ok(Json.page(rows, r.integer("page", 0), r.integer("limit", 10)));
        });
        s.auth("lever/handle", r -> {
            State.Position pos = st.position(r.integer("id", -1));
            if (pos == null || pos.userId != r.user.id || pos.status != 1) {
                return error("no such open position");
            }
            close(s, pos, "closed");
            return ok("position closed");
        });
        s.auth("lever/handle_list", r -> {
            int n = 0;
            for (State.Position pos : new ArrayList<>(st.positions)) {
                if (pos.userId == r.user.id && pos.status == 1
                        && (r.str("legal_id").isEmpty() || r.str("legal_id").equals(pos.legalId))) {
                    close(s, pos, "closed");
                    n++;
                }
            }
            return n == 0 ? error("no open position") : ok(n + " positions closed");
        });
        s.auth("lever/revoke", r -> {
            State.Position pos = st.position(r.integer("id", -1));
            if (pos == null || pos.userId != r.user.id || pos.status != 0) {
                return error("no such pending order");
            }
            pos.status = 4;
            pos.completeTime = State.now();
            st.unlock(pos.userId, State.LEVER, pos.legalId, pos.margin);
            st.credit(r.user, State.LEVER, pos.legalId, pos.fee, "contract order cancelled, fee back");
            s.hub.pairChanged(st.pair(pos.currencyId, pos.legalId));
            s.hub.positionsChanged(r.user);
            return ok("order cancelled");
        });
        s.auth("lever/set_stop_win", r -> stop(s, r, true));
        s.auth("lever/set_stop_lose", r -> stop(s, r, false));
        s.on("lever_in_out/in_out", r -> {
            State.Pair p = st.pair(r.str("currency_id"), r.str("legal_id"));
            return p == null ? error("no such pair") : ok(leverBook(st, p.currencyId, p.legalId));
        });
    }

    private static boolean matches(Req r, State.CoinOrder o) {
        String way = r.str("way");
        if (!way.isEmpty() && !way.equals(o.way) && !way.equals("buy".equals(o.way) ? "1" : "2")) {
            return false;
        }
        return (r.str("currency_id").isEmpty() || r.str("currency_id").equals(o.currencyId))
                && (r.str("legal_id").isEmpty() || r.str("legal_id").equals(o.legalId));
    }

    private static Map<String, Object> balances(State st, Req r, String wallet) {
        return ok(obj("legal_price", num(st.available(r.user.id, wallet, r.str("legal_id"))),
                "change_price", num(st.available(r.user.id, wallet, r.str("currency_id")))));
    }

    /** Places a limit order: locks the funds, matches against other users' crossing orders. */
    static Map<String, Object> place(ExchangeServer s, State.User u, State.Pair p, String way, BigDecimal price, BigDecimal number) {
        State st = s.state;
        boolean buy = "buy".equals(way);
        BigDecimal need = buy ? price.multiply(number) : number;
        if (!st.lock(u.id, State.CHANGE, buy ? p.legalId : p.currencyId, need)) {
            return error("balance not enough");
        }
        State.CoinOrder o = new State.CoinOrder();
        o.id = st.newId();
        o.userId = u.id;
        o.currencyId = p.currencyId;
        o.legalId = p.legalId;
        o.way = way;
        o.price = price;
        o.total = number;
        o.status = 1;
        o.createTime = State.now();
        st.coinOrders.add(o);
        match(s, o, p);
        s.hub.pairChanged(p);
        return ok(o.status == 2 ? "order filled" : "order placed");
    }

    private static void match(ExchangeServer s, State.CoinOrder taker, State.Pair p) {
        State st = s.state;
        boolean buy = "buy".equals(taker.way);
        List<State.CoinOrder> book = new ArrayList<>();
        for (State.CoinOrder o : st.coinOrders) {
            if (o.status == 1 && o.userId != taker.userId && o.currencyId.equals(p.currencyId) && o.legalId.equals(p.legalId)
                    && !o.way.equals(taker.way)
                    && (buy ? o.price.compareTo(taker.price) <= 0 : o.price.compareTo(taker.price) >= 0)) {
                book.add(o);
            }
        }
        book.sort(buy ? Comparator.comparing((State.CoinOrder o) -> o.price) : Comparator.comparing((State.CoinOrder o) -> o.price).reversed());
        for (State.CoinOrder maker : book) {
            if (taker.rest().signum() <= 0) {
                break;
            }
            BigDecimal qty = taker.rest().min(maker.rest());
            BigDecimal at = maker.price;
            State.CoinOrder b = buy ? taker : maker;
            State.CoinOrder sl = buy ? maker : taker;
            State.User buyer = st.user(b.userId);
            State.User seller = st.user(sl.userId);
            // buyer: pays qty*at out of the lock taken at his own price, the rest of that slice comes back
            st.spendLocked(buyer.id, State.CHANGE, p.legalId, qty.multiply(b.price));
            st.wallet(buyer.id, State.CHANGE, p.legalId)[0] = st.available(buyer.id, State.CHANGE, p.legalId).add(qty.multiply(b.price.subtract(at)));
            BigDecimal buyerFee = qty.multiply(COIN_FEE);
            st.credit(buyer, State.CHANGE, p.currencyId, qty.subtract(buyerFee), "bought " + p.currencyName());
            FinanceRoutes.rebate(st, buyer, p.currencyId, buyerFee);
            st.spendLocked(seller.id, State.CHANGE, p.currencyId, qty);
            BigDecimal money = qty.multiply(at);
            BigDecimal sellerFee = money.multiply(COIN_FEE);
            st.credit(seller, State.CHANGE, p.legalId, money.subtract(sellerFee), "sold " + p.currencyName());
            FinanceRoutes.rebate(st, seller, p.legalId, sellerFee);
            for (State.CoinOrder o : new State.CoinOrder[]{taker, maker}) {
                o.dealt = o.dealt.add(qty);
                o.dealMoney = o.dealMoney.add(money);
                o.fee = o.fee.add(o == b ? buyerFee : sellerFee);
                if (o.rest().signum() <= 0) {
                    o.status = 2;
                    o.finishTime = State.now();
                }
            }
            State.Trade t = new State.Trade();
            t.currencyId = p.currencyId;
            t.legalId = p.legalId;
            t.way = taker.way;
            t.price = at;
            t.number = qty;
            t.time = State.now();
            st.trades.add(t);
            p.price = at;
            p.volume = p.volume.add(qty);
        }
        fillPending(s, p);
    }

    /** Open-order / history row (MyDelegateEntity, EntrustBean, EntrustHistBean, WeiTuoBean fields). */
    private static Map<String, Object> orderRow(State st, State.User u, State.CoinOrder o) {
        boolean buy = "buy".equals(o.way);
        BigDecimal avg = o.dealt.signum() == 0 ? o.price : o.dealMoney.divide(o.dealt, 8, RoundingMode.HALF_UP);
        return obj("thisid", String.valueOf(o.id), "account", u.account, "currency_id", o.currencyId, "legal_id", o.legalId,
                "currency_name", RefData.currencyName(o.currencyId), "legal_name", RefData.currencyName(o.legalId),
                "way", o.way, "way_int", buy ? "1" : "2", "type", buy ? "in" : "out",
                "price", num(o.price), "number", num(o.status == 1 ? o.rest() : o.dealt), "total_number", num(o.total), "deal_number", num(o.dealt),
                "avg_price", num(avg), "total_price", num(o.status == 1 ? o.total.multiply(o.price) : o.dealMoney),
                "deal_money", num(o.dealMoney), "fee", num(o.fee), "status", o.status,
                "create_time", o.createTime, "complete_time", o.finishTime, "update_time", o.finishTime);
    }

    /** {last_price, in (bids, best first), out (the best asks, highest first), complete (latest trades)} of a pair. */
    static Map<String, Object> coinBook(State st, String currencyId, String legalId) {
        TreeMap<BigDecimal, BigDecimal> bids = new TreeMap<>(Comparator.reverseOrder());
        TreeMap<BigDecimal, BigDecimal> asks = new TreeMap<>();
        for (State.CoinOrder o : st.coinOrders) {
            if (o.status == 1 && o.currencyId.equals(currencyId) && o.legalId.equals(legalId)) {
                ("buy".equals(o.way) ? bids : asks).merge(o.price, o.rest(), BigDecimal::add);
            }
        }
        List<Object> complete = new ArrayList<>();
        for (int i = st.trades.size() - 1; i >= 0 && complete.size() < 20; i--) {
            State.Trade t = st.trades.get(i);
            if (t.currencyId.equals(currencyId) && t.legalId.equals(legalId)) {
                complete.add(obj("create_time", t.time, "time", t.time, "way", "buy".equals(t.way) ? "1" : "2",
                        "price", num(t.price), "number", num(t.number)));
            }
        }
        List<Object> out = levels(asks);
        Collections.reverse(out);
        return obj("last_price", num(st.pair(currencyId, legalId).price), "in", levels(bids), "out", out,
                "complete", complete, "currency_id", currencyId, "legal_id", legalId);
    }

    /** Contract book: the pending limit contracts of a pair (longs bid, shorts ask). */
    static Map<String, Object> leverBook(State st, String currencyId, String legalId) {
        TreeMap<BigDecimal, BigDecimal> bids = new TreeMap<>(Comparator.reverseOrder());
        TreeMap<BigDecimal, BigDecimal> asks = new TreeMap<>();
        for (State.Position pos : st.positions) {
            if (pos.status == 0 && pos.currencyId.equals(currencyId) && pos.legalId.equals(legalId)) {
                (pos.type == 1 ? bids : asks).merge(pos.price, pos.share, BigDecimal::add);
            }
        }
        return obj("last_price", num(st.pair(currencyId, legalId).price), "in", levels(bids), "out", levels(asks),
                "currency_id", currencyId, "legal_id", legalId);
    }

    private static List<Object> levels(TreeMap<BigDecimal, BigDecimal> side) {
        BigDecimal max = BigDecimal.ZERO;
        for (BigDecimal v : side.values()) {
            max = max.max(v);
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<BigDecimal, BigDecimal> e : side.entrySet()) {
            if (out.size() == 10) {
                break;
            }
            String pct = max.signum() == 0 ? "0" : e.getValue().divide(max, 4, RoundingMode.HALF_UP).toPlainString();
            out.add(obj("price", num(e.getKey()), "number", num(e.getValue()), "percentage", pct));
        }
        return out;
    }

    /** Price with the contract spread: opening a long (or closing a short) pays above, the other way below. */
    private static BigDecimal spreadPrice(BigDecimal price, boolean up) {
        BigDecimal spread = new BigDecimal((String) RefData.leverSettings().get("spread"));
        BigDecimal f = up ? BigDecimal.ONE.add(spread) : BigDecimal.ONE.subtract(spread);
        return price.multiply(f).setScale(8, RoundingMode.HALF_UP);
    }

    static BigDecimal profit(State st, State.Position pos) {
        if (pos.status == 3) {
            return pos.profit;
        }
        if (pos.status != 1) {
            return BigDecimal.ZERO;
        }
        BigDecimal now = st.pair(pos.currencyId, pos.legalId).price;
        BigDecimal diff = pos.type == 1 ? now.subtract(pos.price) : pos.price.subtract(now);
        return diff.multiply(pos.share).multiply(pos.shareNumber).setScale(8, RoundingMode.HALF_UP);
    }

    private static void close(ExchangeServer s, State.Position pos, String memo) {
        State st = s.state;
        State.Pair p = st.pair(pos.currencyId, pos.legalId);
        pos.closePrice = spreadPrice(p.price, pos.type != 1);
        BigDecimal diff = pos.type == 1 ? pos.closePrice.subtract(pos.price) : pos.price.subtract(pos.closePrice);
        pos.profit = diff.multiply(pos.share).multiply(pos.shareNumber).setScale(8, RoundingMode.HALF_UP);
        pos.status = 3;
        pos.handleTime = State.now();
        pos.completeTime = pos.handleTime;
        State.User u = st.user(pos.userId);
        st.spendLocked(u.id, State.LEVER, pos.legalId, pos.margin);
        BigDecimal back = pos.margin.add(pos.profit).max(BigDecimal.ZERO);
        st.credit(u, State.LEVER, pos.legalId, back, "contract " + memo);
        s.hub.positionsChanged(u);
    }

    /** Opens pending limit contracts the price has reached and closes positions at their TP / SL. */
    static void fillPending(ExchangeServer s, State.Pair p) {
        State st = s.state;
        for (State.Position pos : new ArrayList<>(st.positions)) {
            if (!pos.currencyId.equals(p.currencyId) || !pos.legalId.equals(p.legalId)) {
                continue;
            }
            if (pos.status == 0 && (pos.type == 1 ? p.price.compareTo(pos.price) <= 0 : p.price.compareTo(pos.price) >= 0)) {
                pos.status = 1;
                pos.dealTime = State.now();
                s.hub.positionsChanged(st.user(pos.userId));
            } else if (pos.status == 1) {
                BigDecimal win = Json.dec(pos.stopWin);
                BigDecimal lose = Json.dec(pos.stopLose);
                boolean hitWin = win != null && win.signum() > 0 && (pos.type == 1 ? p.price.compareTo(win) >= 0 : p.price.compareTo(win) <= 0);
                boolean hitLose = lose != null && lose.signum() > 0 && (pos.type == 1 ? p.price.compareTo(lose) <= 0 : p.price.compareTo(lose) >= 0);
                if (hitWin || hitLose) {
                    close(s, pos, hitWin ? "take-profit" : "stop-loss");
                }
            }
        }
    }

    private static Map<String, Object> stop(ExchangeServer s, Req r, boolean win) {
        State.Position pos = s.state.position(r.integer("id", -1));
        BigDecimal price = r.amount("price");
        if (pos == null || pos.userId != r.user.id || pos.status != 1) {
            return error("no such open position");
        }
        if (price == null || price.signum() <= 0) {
            return error("enter a price");
        }
        if (win) {
            pos.stopWin = num(price);
        } else {
            pos.stopLose = num(price);
        }
        s.hub.positionsChanged(r.user);
        return ok(win ? "take-profit set" : "stop-loss set");
    }

    /** One position with the fields of ContractHoldItemEntity and JiaoYiChiCangOrdersEntity rows. */
    static Map<String, Object> positionRow(State st, State.Position pos) {
        BigDecimal now = st.pair(pos.currencyId, pos.legalId).price;
        String profit = num(profit(st, pos));
        return obj("thisid", String.valueOf(pos.id), "type", String.valueOf(pos.type), "status", String.valueOf(pos.status),
                "currency_id", pos.currencyId, "legal_id", pos.legalId,
                "currency_name", RefData.currencyName(pos.currencyId), "legal_name", RefData.currencyName(pos.legalId),
                "share", num(pos.share), "multiple", num(pos.multiple), "number", num(pos.share.multiply(pos.shareNumber)),
                "price", num(pos.price), "origin_price", num(pos.originPrice),
                "now_price", num(pos.status == 3 ? pos.closePrice : now), "target_price", num(pos.price),
                "caution_money", num(pos.margin), "origin_caution_money", num(pos.margin), "trade_fee", num(pos.fee),
                "fact_profits", profit, "yugu", profit, "stop_win_money", pos.stopWin, "stop_lose_money", pos.stopLose,
                "overnight", "0", "overnight_money", "0", "settled", pos.status == 3 ? "1" : "0",
                "create_time", pos.createTime, "deal_time", pos.dealTime, "handle_time", pos.handleTime,
                "complete_time", pos.completeTime, "update_time", pos.completeTime);
    }

    /** {hand: {hand (free contract balance), hazard_rate, win_money}, list: {count, data: open positions}}. */
    static Map<String, Object> holdInfo(State st, State.User u, String legalId, String currencyId) {
        List<Object> rows = new ArrayList<>();
        BigDecimal margin = BigDecimal.ZERO;
        BigDecimal win = BigDecimal.ZERO;
        for (State.Position pos : st.positions) {
            if (pos.userId == u.id && pos.status == 1 && (legalId == null || legalId.isEmpty() || legalId.equals(pos.legalId))
                    && (currencyId == null || currencyId.isEmpty() || currencyId.equals(pos.currencyId))) {
                rows.add(positionRow(st, pos));
                margin = margin.add(pos.margin);
                win = win.add(profit(st, pos));
            }
        }
        String legal = legalId == null || legalId.isEmpty() ? "1" : legalId;
        BigDecimal balance = st.available(u.id, State.LEVER, legal);
        String hazard = margin.signum() == 0 ? "0"
                : balance.add(margin).add(win).multiply(BigDecimal.valueOf(100)).divide(margin, 2, RoundingMode.HALF_UP).toPlainString() + "%";
        return obj("hand", obj("hand", num(balance), "hazard_rate", hazard, "win_money", num(win)),
                "list", obj("count", String.valueOf(rows.size()), "data", rows));
    }
}
