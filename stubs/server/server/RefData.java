package server;

import java.util.List;
import java.util.Map;

import static server.Json.list;
import static server.Json.obj;

/**
 * The fixed reference data of the stand-in server (the app holds no source for it): currencies,
 * trading pairs with their opening prices, news, banners, countries, banks, payment types and the
 * savings / crowdfunding / vote / token products. Written out plainly; nothing here changes.
 */
final class RefData {
    private RefData() {
    }

    /** CNY per USDT, used for every "≈ CNY" value. */
    static final String USDT_CNY = "7.1";

    /** Currencies: id, name. Ids 1 (USDT) and 2 (BTC) are also quote (legal) currencies. */
    static final String[][] CURRENCIES = {
            {"1", "USDT"}, {"2", "BTC"}, {"3", "ETH"}, {"4", "LTC"}, {"5", "EOS"},
    };

    /** Coin pairs: currency id, legal id, opening price, 24 h change in %, 24 h volume. */
    static final String[][] PAIRS = {
            {"2", "1", "43000", "1.25", "1520.5"},
            {"3", "1", "2300", "-0.80", "10230"},
            {"4", "1", "72.5", "2.10", "53000"},
            {"5", "1", "0.75", "-1.60", "880000"},
            {"3", "2", "0.0535", "0.40", "410"},
    };

    /** Contract pairs (currency id, legal id), priced from the coin pairs. */
    static final String[][] LEVER_PAIRS = {{"2", "1"}, {"3", "1"}};

    /** Contract settings shared by every contract pair. */
    static Map<String, Object> leverSettings() {
        return obj("multiple", "10", "max_share", "100", "min_share", "1", "fee", "0.001", "in_fee", "0.001",
                "out_fee", "0.001", "spread", "0.0005", "spread_type", "1", "overnight_fee", "0.0002",
                "share_number", "0.01", "share", "1", "multiple_array", list("5", "10", "20", "50"),
                "share_array", list("1", "5", "10", "20"));
    }

    /** Ids of the currencies traded for fiat (legal/list tabs). */
    static final String[] FIAT_CURRENCIES = {"1", "2"};

    static final List<Object> BANNERS = list(
            obj("thisid", 1, "pic", "https://img.example/banner/1.png", "news_id", 1, "title", "Welcome"),
            obj("thisid", 2, "pic", "https://img.example/banner/2.png", "news_id", 2, "title", "Contract trading"));

    static final String PARTNER_PIC = "https://img.example/invite.png";

    /** News: id, category, title, body (HTML). Category: notice, help, about, agreement, law, privacy, rate, news. */
    static final String[][] NEWS = {
            {"1", "notice", "Welcome to the exchange", "<p>Trading is open on every pair.</p>"},
            {"2", "notice", "Contract trading is live", "<p>Contracts on BTC and ETH, up to 50x.</p>"},
            {"3", "help", "How to deposit", "<p>Open My assets, pick a currency, copy the address.</p>"},
            {"4", "help", "How to place an order", "<p>Pick a pair, enter price and quantity, confirm.</p>"},
            {"5", "about", "About us", "<p>A digital asset exchange.</p>"},
            {"6", "agreement", "User agreement", "<p>By registering you accept these terms.</p>"},
            {"7", "law", "Legal notice", "<p>Fiat trades are between users.</p>"},
            {"8", "privacy", "Privacy policy", "<p>We keep only what the service needs.</p>"},
            {"9", "rate", "Fees", "<p>Coin trades 0.1 %, contracts 0.1 % of value.</p>"},
            {"10", "news", "Market weekly", "<p>BTC up 1.25 % this week.</p>"},
            {"341", "help", "SGR rules", "<p>Locked SGR is released daily.</p>"},
    };

    /** Countries: id, name, dialing code. */
    static final String[][] COUNTRIES = {
            {"1", "China", "86"}, {"2", "USA", "1"}, {"3", "Korea", "82"}, {"4", "Japan", "81"},
    };

    static final String[] BANKS = {"Bank of China", "ICBC", "China Construction Bank"};

    /** Payment types: id, name as the app's labels zfb / wx01 / yhk, which it looks for in replies. */
    static final String[][] CASHIER_TYPES = {{"1", "Alipay"}, {"2", "WeChat"}, {"3", "Bank card"}};

    /** Savings products: id, currency id, rate, days, min, max per person, total, way (0 current, 1 fixed). */
    static final String[][] BIBOX = {
            {"1", "1", "0.08", "30", "100", "100000", "1000000", "1"},
            {"2", "2", "0.03", "0", "0.01", "10", "100", "0"},
    };

    /** Crowdfunding: id, sold currency id, pay currency id, rate (pay per unit), min, max, total, status_id (1 open). */
    static final String[][] CROWD = {
            {"1", "5", "1", "0.5", "10", "10000", "1000000", "1"},
            {"2", "4", "1", "60", "1", "100", "5000", "2"},
    };

    /** Listing-vote projects: id, name, short name, token price, supply. */
    static final String[][] VOTE = {
            {"1", "Alpha Chain", "ALP", "2", "100000000"},
            {"2", "Beta Network", "BTN", "1", "50000000"},
            {"3", "Gamma Pay", "GMP", "3", "21000000"},
    };

    /** Token showcase: id, name, title, abstract, keywords. */
    static final String[][] TOKENS = {
            {"1", "BTC", "Bitcoin", "Peer-to-peer electronic cash.", "payment,store of value"},
            {"2", "ETH", "Ethereum", "A platform for smart contracts.", "contracts,platform"},
            {"3", "EOS", "EOS", "Fast blocks for decentralised apps.", "dapps"},
    };

    /** Latest app version offered by version/android. */
    static final String APP_VERSION = "1.0.0";
    static final String APP_DOWNLOAD = "https://download.example/app.apk";

    static String currencyName(String id) {
        for (String[] c : CURRENCIES) {
            if (c[0].equals(id)) {
                return c[1];
            }
        }
        return "";
    }

    /** Name of a country by id, as user/register stores a user's nationality; "" for an unknown id. */
    static String countryName(String id) {
        for (String[] c : COUNTRIES) {
            if (c[0].equals(id)) {
                return c[1];
            }
        }
        return "";
    }

    static String currencyId(String name) {
        for (String[] c : CURRENCIES) {
            if (c[1].equalsIgnoreCase(name)) {
                return c[0];
            }
        }
        return "";
    }

    static String[] news(String id) {
        for (String[] n : NEWS) {
            if (n[0].equals(id)) {
                return n;
            }
        }
        return null;
    }
}
