/*
 * Registers the savings, crowdfunding, vote, token, SGR and invite routes over the shared State.
 * Product terms are read by column index from the RefData string tables, and every purchase or
 * vote is kept as a State.Subscription. Sold amounts, remaining quantities, per-person totals and
 * used votes are all recomputed by summing those subscriptions, so nothing else stores them.
 * Savings and crowdfunding charge and credit the CHANGE wallet through State.credit, and rebate
 * pays an inviter a fixed share of an invitee's fee. Some routes, such as crowdfunding giveOut and
 * sendBack, only reply ok.
 */
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Json.error;
import static server.Json.list;
import static server.Json.num;
import static server.Json.obj;
import static server.Json.ok;

/**
 * Products: savings (bibox), crowdfunding, listing votes, the token showcase, SGR lock / release,
 * invite ranking and rebates. Subscriptions are paid from the coin ("change") wallet.
 */
final class FinanceRoutes {
    /** Free listing votes each account has for the run. */
    static final int FREE_VOTES = 10;
    /** Share of an invitee's trade fee credited to the inviter. */
    static final BigDecimal INVITE_SHARE = new BigDecimal("0.2");

    private FinanceRoutes() {
    }

    static void register(ExchangeServer s) {
        State st = s.state;

        // Savings
        s.on("bibox/list", r -> {
            List<Object> rows = new ArrayList<>();
            for (String[] b : RefData.BIBOX) {
                rows.add(biboxRow(st, b, null));
            }
            return ok(obj("count", rows.size(), "data", rows));
        });
        s.on("bibox/detail", r -> {
            String[] b = find(RefData.BIBOX, r.str("id"));
            return b == null ? error("no such product") : ok(biboxRow(st, b, caller(st, r)));
        });
        s.auth("bibox/order", r -> {
            String[] b = find(RefData.BIBOX, r.str("id"));
            BigDecimal n = r.amount("number");
            if (b == null) {
                return error("no such product");
            }
            if (n == null || n.signum() <= 0) {
                return error("enter an amount");
            }
            if (n.compareTo(new BigDecimal(b[4])) < 0) {
                return error("below the minimum of " + b[4]);
            }
            if (mine(st, r.user, "bibox", b[0]).add(n).compareTo(new BigDecimal(b[5])) > 0) {
                return error("above the maximum per person of " + b[5]);
            }
            if (n.compareTo(surplus(st, "bibox", b[0], new BigDecimal(b[6]))) > 0) {
                return error("not enough left");
            }
            if (st.available(r.user.id, State.CHANGE, b[1]).compareTo(n) < 0) {
                return error("balance not enough");
            }
            st.credit(r.user, State.CHANGE, b[1], n.negate(), "savings " + b[0]);
            subscribe(st, r.user, "bibox", b[0], n);
            return ok("subscribed");
        });
        s.auth("bibox/userList", r -> {
            List<Object> rows = new ArrayList<>();
            for (State.Subscription x : st.subscriptions) {
                if (x.userId == r.user.id && "bibox".equals(x.kind) && (r.str("biboxId").isEmpty() || r.str("biboxId").equals(String.valueOf(x.productId)))) {
                    String[] b = find(RefData.BIBOX, String.valueOf(x.productId));
                    rows.add(0, obj("thisid", String.valueOf(x.id), "currency_name", RefData.currencyName(b[1]), "save_time", x.time,
                            "amount", num(x.number), "status", x.status, "way", Integer.parseInt(b[7])));
                }
            }
            return ok(Json.page(rows, r.integer("page", 0), r.integer("limit", 10)));
        });
        s.auth("bibox/extractInfo", r -> {
            State.Subscription x = subscription(st, r.user, r.integer("id", -1));
            if (x == null) {
                return error("no such record");
            }
            String[] b = find(RefData.BIBOX, String.valueOf(x.productId));
            return ok(obj("lock_duration", b[3], "currency_name", RefData.currencyName(b[1]), "fee", "0",
                    "interest", num(interest(b, x.number)), "take_number", num(x.number)));
        });
        s.auth("bibox/extract", r -> {
            State.Subscription x = subscription(st, r.user, r.integer("id", -1));
            if (x == null || x.number.signum() <= 0) {
                return error("nothing to withdraw");
            }
            String[] b = find(RefData.BIBOX, String.valueOf(x.productId));
            BigDecimal n = r.amount("number") == null ? x.number : r.amount("number").min(x.number);
            st.credit(r.user, State.CHANGE, b[1], n.add(interest(b, n)), "savings withdrawn");
            x.number = x.number.subtract(n);
            if (x.number.signum() == 0) {
                x.status = 0;
            }
            return ok("withdrawn");
        });

        // Crowdfunding
        s.on("crowdfunding/list", r -> {
            List<Object> rows = new ArrayList<>();
            for (String[] c : RefData.CROWD) {
                rows.add(crowdRow(st, c, null));
            }
            return ok(rows);
        });
        s.on("crowdfunding/info", r -> {
            String[] c = find(RefData.CROWD, r.str("id"));
            return c == null ? error("no such project") : ok(crowdRow(st, c, caller(st, r)));
        });
        s.auth("crowdfunding/order", r -> {
            String[] c = find(RefData.CROWD, r.str("id"));
            BigDecimal n = r.amount("number");
            if (c == null) {
                return error("no such project");
            }
            if (!"1".equals(c[7])) {
                return error("the project is not open");
            }
            if (n == null || n.compareTo(new BigDecimal(c[4])) < 0 || n.compareTo(new BigDecimal(c[5])) > 0) {
                return error("amount must be between " + c[4] + " and " + c[5]);
            }
            if (n.compareTo(surplus(st, "crowd", c[0], new BigDecimal(c[6]))) > 0) {
                return error("not enough left");
            }
            BigDecimal pay = n.multiply(new BigDecimal(c[3]));
            if (st.available(r.user.id, State.CHANGE, c[2]).compareTo(pay) < 0) {
                return error("balance not enough");
            }
            st.credit(r.user, State.CHANGE, c[2], pay.negate(), "crowdfunding " + c[0]);
            st.credit(r.user, State.CHANGE, c[1], n, "crowdfunding " + c[0]);
            subscribe(st, r.user, "crowd", c[0], n);
            return ok("subscribed");
        });
        s.auth("crowdfunding/userList", r -> {
            List<Object> rows = new ArrayList<>();
            for (State.Subscription x : st.subscriptions) {
                if (x.userId == r.user.id && "crowd".equals(x.kind)) {
                    String[] c = find(RefData.CROWD, String.valueOf(x.productId));
                    rows.add(0, obj("thisid", x.id, "periods", c[0], "purchase_currency_name", RefData.currencyName(c[1]),
                            "purchase_date", x.time, "purchase_number", num(x.number),
                            "pay_number", num(x.number.multiply(new BigDecimal(c[3]))), "pay_currency_name", RefData.currencyName(c[2])));
                }
            }
            return ok(Json.page(rows, r.integer("page", 0), r.integer("limit", 10)));
        });
        s.auth("crowdfunding/giveOut", r -> ok("done"));
        s.auth("crowdfunding/sendBack", r -> ok("done"));

        // Listing votes
        s.on("vote/list", r -> {
            List<Object> rows = new ArrayList<>();
            for (String[] v : RefData.VOTE) {
                rows.add(obj("thisid", Integer.parseInt(v[0]), "pj_name", v[1], "short_pj_name", v[2],
                        "pj_logo", "https://img.example/vote/" + v[2].toLowerCase() + ".png", "support_people", supporters(st, v[0]),
                        "is_air_drop", 0, "airNumber", 0, "poll", st.votes.getOrDefault(Integer.parseInt(v[0]), BigDecimal.ZERO).intValue()));
            }
            rows.sort((a, b) -> (int) ((Map<?, ?>) b).get("poll") - (int) ((Map<?, ?>) a).get("poll")); // most votes first
            State.User u = caller(st, r);
            return ok(obj("start_time", "2026-12-01 00:00:00", "end_time", "2026-12-31 23:59:59", "currency_name", "USDT",
                    "vote_status_id", 1, "vote_status", "open", "count", rows.size(), "periods", 1,
                    "free_poll", u == null ? FREE_VOTES : FREE_VOTES - used(st, u).intValue(), "hold_poll", 0,
                    "vote_rule", "Each account has " + FREE_VOTES + " free votes.", "data", rows));
        });
        s.on("vote/detail", r -> {
            String[] v = find(RefData.VOTE, r.str("id"));
            if (v == null) {
                return error("no such project");
            }
            return ok(obj("thisid", Integer.parseInt(v[0]), "pj_name", v[1], "short_pj_name", v[2],
                    "pj_logo", "https://img.example/vote/" + v[2].toLowerCase() + ".png", "pj_info", v[1] + " project",
                    "url", "https://" + v[2].toLowerCase() + ".example", "cn_white_book", "https://" + v[2].toLowerCase() + ".example/wp-cn.pdf",
                    "en_white_book", "https://" + v[2].toLowerCase() + ".example/wp-en.pdf", "token_price", Integer.parseInt(v[3]),
                    "total_token", Integer.parseInt(v[4]), "total_circulate", Integer.parseInt(v[4]) / 2,
                    "support_people", supporters(st, v[0]), "poll", st.votes.getOrDefault(Integer.parseInt(v[0]), BigDecimal.ZERO).doubleValue()));
        });
        s.auth("vote/order", r -> {
            String[] v = find(RefData.VOTE, r.str("id"));
            BigDecimal n = r.amount("number");
            if (v == null) {
                return error("no such project");
            }
            if (n == null || n.signum() <= 0 || n.stripTrailingZeros().scale() > 0) {
                return error("enter a whole number of votes");
            }
            if (used(st, r.user).add(n).compareTo(BigDecimal.valueOf(FREE_VOTES)) > 0) {
                return error("not enough votes left");
            }
            st.votes.merge(Integer.parseInt(v[0]), n, BigDecimal::add);
            subscribe(st, r.user, "vote", v[0], n);
            return ok("voted");
        });

        // Token showcase
        s.on("currency_token/heat_list", r -> ok(obj("data", tokenRows(st, 2))));
        s.on("currency_token/list", r -> ok(obj("data", tokenRows(st, RefData.TOKENS.length))));
        s.on("currency_token/detail", r -> {
            String[] t = find(RefData.TOKENS, r.str("id"));
            if (t == null) {
                return error("no such token");
            }
            String cid = RefData.currencyId(t[1]);
            String price = cid.isEmpty() ? "0" : num(st.usdtPrice(cid));
            List<Object> notes = list(obj("title", t[2] + " listed", "create_time", "2026-12-01 10:00:00", "content", "<p>" + t[2] + " is listed.</p>"));
            return ok(obj("thisid", Integer.parseInt(t[0]), "title", t[2], "name", t[1], "abstracts", t[3],
                    "logo", "https://img.example/token/" + t[1].toLowerCase() + ".png", "keyword_String", t[4],
                    "publish_time", "2026-01-01", "total_number", "21000000", "circulate_number", "19000000", "price", price,
                    "website", "https://" + t[1].toLowerCase() + ".example", "whiteBook", "https://" + t[1].toLowerCase() + ".example/wp.pdf",
                    "github", "https://git.example/" + t[1].toLowerCase(), "organization", t[2] + " Foundation",
                    "content", "<p>" + t[3] + "</p>",
                    "social_contact", Json.text(obj("Facebook", "https://facebook.example/" + t[1].toLowerCase(), "Twitter", "https://twitter.example/" + t[1].toLowerCase())),
                    "affiche", notes, "report", list(), "new_consult", list()));
        });
        s.auth("currency_token/add_like", r -> {
            String[] t = find(RefData.TOKENS, r.str("id"));
            if (t == null) {
                return error("no such token");
            }
            st.tokenLikes.merge(Integer.parseInt(t[0]), 1, Integer::sum);
            return ok("liked");
        });
        s.auth("news/add_like", r -> ok("liked"));

        // SGR lock / release
        s.auth("sgr/info", r -> {
            List<Object> top = new ArrayList<>();
            for (State.User u : st.usersByAccount.values()) {
                if (u.sgrLock.signum() > 0 && top.size() < 5) {
                    top.add(obj("account", u.account, "time", u.createTime, "number", num(u.sgrLock)));
                }
            }
            BigDecimal lock = BigDecimal.ZERO;
            for (State.User u : st.usersByAccount.values()) {
                lock = lock.add(u.sgrLock);
            }
            return ok(obj("now_register_sgr", "10", "now_number", "0", "yester_number", "0", "sum_balance", "1000000",
                    "sum_lock", num(lock), "five_riches", top));
        });
        s.auth("sgr/my_sgr", r -> ok(obj("cny_user_sgr", "0", "user_sgr_lock", num(r.user.sgrLock), "first_number", "10",
                "first_user_count", invitees(st, r.user).size(), "second_number", "5", "second_user_count", generation(st, r.user, 2).size(),
                "third_number", "2", "third_user_count", generation(st, r.user, 3).size(), "now_number", "0", "count_inv_number", invitees(st, r.user).size())));
        s.auth("sgr/user_sgr_log", r -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> l : r.user.sgrLog) {
                if (r.str("type").isEmpty() || r.str("type").equals(String.valueOf(l.get("type")))) {
                    rows.add(l);
                }
            }
            return ok(Json.page(rows, r.integer("page", 0), 10));
        });

        // Invite
        s.on("user_partner/ranking", r -> {
            List<State.User> us = new ArrayList<>(st.usersByAccount.values());
            us.sort((a, b) -> invitees(st, b).size() - invitees(st, a).size());
            List<Object> rows = new ArrayList<>();
            for (State.User u : us) {
                if (rows.size() < 3 && !invitees(st, u).isEmpty()) {
                    rows.add(obj("account", u.account, "number", invitees(st, u).size()));
                }
            }
            return ok(rows);
        });
        s.auth("user_partner/list", r -> {
            List<Object> rows = new ArrayList<>();
            for (State.User u : invitees(st, r.user)) {
                rows.add(obj("thisid", u.id, "account", u.account, "is_auth", u.isAuth, "type", 1, "level", u.level,
                        "lock_number", "0", "fee", num(rewards(st, r.user, u.account))));
            }
            int tier = Math.min(4, 1 + rows.size() / 5);
            return ok(obj("type", tier, "fee", num(rewards(st, r.user, null)), "lock_number", "0", "partner_number", rows.size(),
                    "team_number", rows.size(), "partner_invite", rows.size(), "partner_invite_fee", "0", "data", rows));
        });
        s.auth("log/back_info", r -> ok(obj("list", r.user.rewards)));
    }

    /** Credits the inviter of u a share of the trade fee u paid and keeps the reward row. */
    static void rebate(State st, State.User u, String currencyId, BigDecimal fee) {
        for (State.User up : st.usersByAccount.values()) {
            if (up.inviteCode.equals(u.parentCode) && fee.signum() > 0) {
                BigDecimal n = fee.multiply(INVITE_SHARE);
                st.credit(up, State.CHANGE, currencyId, n, "invite reward");
                up.rewards.add(0, obj("from_user", u.account, "currency_name", RefData.currencyName(currencyId), "number", num(n),
                        "time", State.now(), "memo", "trade fee reward"));
            }
        }
    }

    /** USDT value of the rewards u was credited (from one invitee's account, or all with null). */
    private static BigDecimal rewards(State st, State.User u, String from) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> x : u.rewards) {
            if (from == null || from.equals(x.get("from_user"))) {
                sum = sum.add(new BigDecimal((String) x.get("number")).multiply(st.usdtPrice(RefData.currencyId((String) x.get("currency_name")))));
            }
        }
        return sum;
    }

    /** The accounts n invite steps below u (1: u's invitees, 2: theirs, ...). */
    static List<State.User> generation(State st, State.User u, int n) {
        List<State.User> level = java.util.Collections.singletonList(u);
        for (int i = 0; i < n; i++) {
            List<State.User> next = new ArrayList<>();
            for (State.User x : level) {
                next.addAll(invitees(st, x));
            }
            level = next;
        }
        return level;
    }

    static List<State.User> invitees(State st, State.User u) {
        List<State.User> out = new ArrayList<>();
        for (State.User x : st.usersByAccount.values()) {
            if (u.inviteCode.equals(x.parentCode)) {
                out.add(x);
            }
        }
        return out;
    }

    private static State.User caller(State st, Req r) {
        if (r.user != null) {
            return r.user;
        }
        return st.user(r.integer("userId", -1));
    }

    private static String[] find(String[][] table, String id) {
        for (String[] row : table) {
            if (row[0].equals(id)) {
                return row;
            }
        }
        return null;
    }

    private static void subscribe(State st, State.User u, String kind, String productId, BigDecimal n) {
        State.Subscription x = new State.Subscription();
        x.id = st.newId();
        x.userId = u.id;
        x.kind = kind;
        x.productId = Integer.parseInt(productId);
        x.number = n;
        x.time = State.now();
        st.subscriptions.add(x);
    }

    private static State.Subscription subscription(State st, State.User u, int id) {
        for (State.Subscription x : st.subscriptions) {
            if (x.id == id && x.userId == u.id) {
                return x;
            }
        }
        return null;
    }

    private static BigDecimal sold(State st, String kind, String productId) {
        BigDecimal n = BigDecimal.ZERO;
        for (State.Subscription x : st.subscriptions) {
            if (kind.equals(x.kind) && productId.equals(String.valueOf(x.productId))) {
                n = n.add(x.number);
            }
        }
        return n;
    }

    private static BigDecimal surplus(State st, String kind, String productId, BigDecimal total) {
        return total.subtract(sold(st, kind, productId));
    }

    private static BigDecimal mine(State st, State.User u, String kind, String productId) {
        BigDecimal n = BigDecimal.ZERO;
        for (State.Subscription x : st.subscriptions) {
            if (x.userId == u.id && kind.equals(x.kind) && productId.equals(String.valueOf(x.productId))) {
                n = n.add(x.number);
            }
        }
        return n;
    }

    private static int people(State st, String kind, String productId) {
        java.util.Set<Integer> ids = new java.util.HashSet<>();
        for (State.Subscription x : st.subscriptions) {
            if (kind.equals(x.kind) && productId.equals(String.valueOf(x.productId))) {
                ids.add(x.userId);
            }
        }
        return ids.size();
    }

    private static int supporters(State st, String voteId) {
        return people(st, "vote", voteId);
    }

    private static BigDecimal used(State st, State.User u) {
        BigDecimal n = BigDecimal.ZERO;
        for (State.Subscription x : st.subscriptions) {
            if (x.userId == u.id && "vote".equals(x.kind)) {
                n = n.add(x.number);
            }
        }
        return n;
    }

    /** Interest on an amount for the product's term (a year of 365 days; current products count 1 day). */
    private static BigDecimal interest(String[] b, BigDecimal n) {
        int days = Math.max(1, Integer.parseInt(b[3]));
        return n.multiply(new BigDecimal(b[2])).multiply(BigDecimal.valueOf(days)).divide(BigDecimal.valueOf(365), 8, RoundingMode.HALF_UP);
    }

    private static Map<String, Object> biboxRow(State st, String[] b, State.User u) {
        BigDecimal total = new BigDecimal(b[6]);
        BigDecimal sold = sold(st, "bibox", b[0]);
        return obj("thisid", Integer.parseInt(b[0]), "biboxId", b[0], "legal_name", RefData.currencyName(b[1]),
                "money_plan", num(total), "total_number", num(total), "surplus_Number", num(total.subtract(sold)),
                "lock_number", num(sold), "cast_num", num(sold), "rate", b[2], "pre_rate", b[2], "date_limit", Integer.parseInt(b[3]),
                "person_Min_Number", b[4], "person_Max_Number", b[5], "people", people(st, "bibox", b[0]),
                "way", Integer.parseInt(b[7]), "status", "open", "status_id", 1,
                "start_time", "2026-12-01 00:00:00", "end_time", "2027-12-31 23:59:59",
                "interest_time", "next day", "unlock_time", b[3] + " days after subscribing",
                "balance", u == null ? 0 : st.available(u.id, State.CHANGE, b[1]).doubleValue());
    }

    private static Map<String, Object> crowdRow(State st, String[] c, State.User u) {
        BigDecimal total = new BigDecimal(c[6]);
        BigDecimal sold = sold(st, "crowd", c[0]);
        return obj("thisid", Integer.parseInt(c[0]), "purchase_currency_id", Integer.parseInt(c[1]),
                "purchase_currency_name", RefData.currencyName(c[1]), "pay_currency_id", Integer.parseInt(c[2]),
                "pay_currency_name", RefData.currencyName(c[2]), "rate", c[3], "min_number", c[4], "max_number", c[5],
                "limt_number", c[5], "total_number", num(total), "surplus_number", num(total.subtract(sold)),
                "purchase_amount", num(sold), "my_purchase_amount", u == null ? "0" : num(mine(st, u, "crowd", c[0])),
                "balance", u == null ? "0" : num(st.available(u.id, State.CHANGE, c[2])),
                "status_id", Integer.parseInt(c[7]), "status", "1".equals(c[7]) ? "open" : "ended",
                "logo", "https://img.example/crowd/" + c[0] + ".png", "describe", RefData.currencyName(c[1]) + " round " + c[0],
                "content", "<p>" + RefData.currencyName(c[1]) + " crowdfunding.</p>",
                "start_date", "2026-12-01", "end_date", "2027-01-31", "start_time", "2026-12-01 00:00:00", "end_time", "2027-01-31 23:59:59",
                "flag", "1".equals(c[7]) ? 1 : 0);
    }

    private static List<Object> tokenRows(State st, int n) {
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < n && i < RefData.TOKENS.length; i++) {
            String[] t = RefData.TOKENS[i];
            rows.add(obj("thisid", Integer.parseInt(t[0]), "name", t[1], "title", t[2], "abstracts", t[3],
                    "logo", "https://img.example/token/" + t[1].toLowerCase() + ".png",
                    "like", String.valueOf(st.tokenLikes.getOrDefault(Integer.parseInt(t[0]), 0)),
                    "key_word", list((Object[]) t[4].split(","))));
        }
        return rows;
    }
}
