package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Everything the stand-in server keeps for one run: accounts and their tokens, profile and
 * verification state, balances per account / wallet / currency, coin orders and trades, contract
 * positions, merchants (shops) with their fiat listings and orders, product subscriptions, and
 * the records that the list endpoints read back. All access is under the server's single lock.
 */
final class State {

    /** Wallets: coin trading ("change"), fiat ("legal"), contract ("lever"), shop ("merchant" is per Merchant). */
    static final String CHANGE = "change", LEGAL = "legal", LEVER = "lever";

    static final class User {
        int id;
        String account, password, phone = "", email = "", token, nationality = "", inviteCode, parentCode = "";
        String realName = "", cardId = "", cardType = "", frontPic = "", reversePic = "", handPic = "", changePic = "";
        String reply = "";
        int isAuth, reviewStatus, assetStatus, level;
        int isValidate;
        String validateType = "1";
        String payPassword;
        String googleToken;
        String createTime;
        final Set<String> watchlist = new LinkedHashSet<>();
        final List<Map<String, Object>> cashiers = new ArrayList<>();
        final List<Map<String, Object>> addresses = new ArrayList<>();
        final List<Map<String, Object>> takes = new ArrayList<>();
        final List<Map<String, Object>> feedback = new ArrayList<>();
        final List<Map<String, Object>> walletLog = new ArrayList<>();
        final List<Map<String, Object>> sgrLog = new ArrayList<>();
        final List<Map<String, Object>> rewards = new ArrayList<>();   // invite rewards, newest first
        BigDecimal sgrLock = BigDecimal.ZERO;
    }

    static final class Pair {
        String currencyId, legalId;
        BigDecimal price, open, volume;
        int thisid;

        String id() {
            return currencyId + "/" + legalId;
        }

        String currencyName() {
            return RefData.currencyName(currencyId);
        }

        String legalName() {
            return RefData.currencyName(legalId);
        }

        /** Change against the opening price in %, 2 decimals. */
        String change() {
            if (open.signum() == 0) {
                return "0.00";
            }
            return price.subtract(open).multiply(BigDecimal.valueOf(100)).divide(open, 2, RoundingMode.HALF_UP).toPlainString();
        }
    }

    static final class CoinOrder {
        int id, userId;
        String currencyId, legalId, way;   // way "buy" / "sell"
        BigDecimal price, total, dealt = BigDecimal.ZERO, dealMoney = BigDecimal.ZERO, fee = BigDecimal.ZERO;
        String createTime, finishTime = "";
        int status;                         // 1 open, 2 done, 3 cancelled

        BigDecimal rest() {
            return total.subtract(dealt);
        }
    }

    static final class Trade {
        String currencyId, legalId, way, time;
        BigDecimal price, number;
    }

    static final class Position {
        int id, userId;
        String currencyId, legalId;
        int type;                           // 1 long, 2 short
        int status;                         // 0 pending, 1 open, 2 closing, 3 closed, 4 cancelled
        int dealType;                       // 1 market, 2 limit
        BigDecimal share, shareNumber, multiple, price, originPrice, margin, fee, closePrice, profit = BigDecimal.ZERO;
        String stopWin = "0", stopLose = "0", createTime, dealTime = "", handleTime = "", completeTime = "";
    }

    static final class Merchant {
        int id, userId;
        String name, currencyId, createTime;
        BigDecimal balance = BigDecimal.ZERO, lock = BigDecimal.ZERO;
    }

    /** A fiat listing of a merchant; way is the merchant's side ("sell": the merchant sells coins). */
    static final class Ad {
        int id, merchantId;
        String way, currencyId, createTime, cashierType;
        BigDecimal price, total, surplus, min;
        int status;                         // 1 open, 2 done / withdrawn
        boolean flagged;
    }

    static final class FiatOrder {
        int id, adId, userId, merchantId;
        String way;                         // the customer's side: "buy" / "sell"
        BigDecimal number, price;
        int status;                         // 1 placed, 2 paid, 3 done, 4 cancelled
        String createTime;
    }

    static final class Subscription {
        int id, userId, productId;
        String kind;                        // bibox, crowd, vote
        BigDecimal number;
        int status = 1;
        String time;
    }

    final Map<String, User> usersByAccount = new LinkedHashMap<>();
    final Map<String, User> usersByToken = new LinkedHashMap<>();
    final Map<String, BigDecimal[]> wallets = new LinkedHashMap<>();   // "uid:wallet:cid" -> {balance, lock}
    final Map<String, Pair> pairs = new LinkedHashMap<>();
    final List<CoinOrder> coinOrders = new ArrayList<>();
    final List<Trade> trades = new ArrayList<>();
    final List<Position> positions = new ArrayList<>();
    final List<Merchant> merchants = new ArrayList<>();
    final List<Ad> ads = new ArrayList<>();
    final List<FiatOrder> fiatOrders = new ArrayList<>();
    final List<Subscription> subscriptions = new ArrayList<>();
    final Map<Integer, Integer> tokenLikes = new LinkedHashMap<>();
    final Map<Integer, BigDecimal> votes = new LinkedHashMap<>();
    final Map<String, String> codes = new LinkedHashMap<>();           // account -> last code sent
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private int nextId = 1000;

    State() {
        int n = 1;
        for (String[] p : RefData.PAIRS) {
            Pair pair = new Pair();
            pair.currencyId = p[0];
            pair.legalId = p[1];
            pair.price = new BigDecimal(p[2]);
            pair.open = pair.price.multiply(BigDecimal.valueOf(100)).divide(new BigDecimal(p[3]).add(BigDecimal.valueOf(100)), 8, RoundingMode.HALF_UP);
            pair.volume = new BigDecimal(p[4]);
            pair.thisid = n++;
            pairs.put(pair.id(), pair);
        }
    }

    int newId() {
        return ++nextId;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    User register(String account, String password, String nationality, String parentCode) {
        User u = new User();
        u.id = newId();
        u.account = account;
        u.password = password;
        if (account.contains("@")) {
            u.email = account;
        } else {
            u.phone = account;
        }
        u.nationality = nationality == null ? "" : nationality;
        u.parentCode = parentCode == null ? "" : parentCode;
        u.inviteCode = "I" + u.id;
        u.googleToken = UUID.nameUUIDFromBytes(account.getBytes()).toString().replace("-", "").substring(0, 16).toUpperCase();
        u.createTime = now();
        usersByAccount.put(account, u);
        return u;
    }

    String login(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(u.token, u);
        return u.token;
    }

    User user(int id) {
        for (User u : usersByAccount.values()) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    /** {balance, lock} of one account wallet in one currency, created at zero. */
    BigDecimal[] wallet(int userId, String wallet, String currencyId) {
        return wallets.computeIfAbsent(userId + ":" + wallet + ":" + currencyId, k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
    }

    BigDecimal available(int userId, String wallet, String currencyId) {
        return wallet(userId, wallet, currencyId)[0];
    }

    /** Adds (or with a negative amount takes) to the free balance and writes a log row. */
    void credit(User u, String wallet, String currencyId, BigDecimal amount, String memo) {
        BigDecimal[] w = wallet(u.id, wallet, currencyId);
        w[0] = w[0].add(amount);
        u.walletLog.add(0, Json.obj("thisid", newId(), "currency_id", currencyId, "currency_name", RefData.currencyName(currencyId),
                "type", wallet, "change", Json.num(amount), "before", Json.num(w[0].subtract(amount)), "after", Json.num(w[0]),
                "memo", memo, "create_time", now()));
    }

    /** Moves an amount from free to locked; false when the free balance is short. */
    boolean lock(int userId, String wallet, String currencyId, BigDecimal amount) {
        BigDecimal[] w = wallet(userId, wallet, currencyId);
        if (w[0].compareTo(amount) < 0) {
            return false;
        }
        w[0] = w[0].subtract(amount);
        w[1] = w[1].add(amount);
        return true;
    }

    void unlock(int userId, String wallet, String currencyId, BigDecimal amount) {
        BigDecimal[] w = wallet(userId, wallet, currencyId);
        w[1] = w[1].subtract(amount);
        w[0] = w[0].add(amount);
    }

    /** Takes an amount out of the locked part (it leaves the account). */
    void spendLocked(int userId, String wallet, String currencyId, BigDecimal amount) {
        BigDecimal[] w = wallet(userId, wallet, currencyId);
        w[1] = w[1].subtract(amount);
    }

    Pair pair(String currencyId, String legalId) {
        return pairs.get(currencyId + "/" + legalId);
    }

    Pair pairById(int thisid) {
        for (Pair p : pairs.values()) {
            if (p.thisid == thisid) {
                return p;
            }
        }
        return null;
    }

    /** Price of one unit of a currency in USDT (via its USDT pair, 1 for USDT). */
    BigDecimal usdtPrice(String currencyId) {
        if ("1".equals(currencyId)) {
            return BigDecimal.ONE;
        }
        Pair p = pair(currencyId, "1");
        if (p != null) {
            return p.price;
        }
        for (Pair q : pairs.values()) {
            if (q.currencyId.equals(currencyId)) {
                return q.price.multiply(usdtPrice(q.legalId));
            }
        }
        return BigDecimal.ZERO;
    }

    Merchant merchant(int id) {
        for (Merchant m : merchants) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }

    Ad ad(int id) {
        for (Ad a : ads) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    FiatOrder fiatOrder(int id) {
        for (FiatOrder o : fiatOrders) {
            if (o.id == id) {
                return o;
            }
        }
        return null;
    }

    Position position(int id) {
        for (Position p : positions) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    CoinOrder coinOrder(int id) {
        for (CoinOrder o : coinOrders) {
            if (o.id == id) {
                return o;
            }
        }
        return null;
    }
}
