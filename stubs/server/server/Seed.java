package server;

import java.math.BigDecimal;

/**
 * The state a run starts with: the demo account (verified, funded, owner of a USDT shop with open
 * listings and a pay password) and its resting coin orders around each pair's price, so that
 * books, fiat ads and shop screens have content and a new account's crossing order fills.
 */
final class Seed {
    private Seed() {
    }

    static void demo(ExchangeServer s) {
        State st = s.state;
        State.User demo = st.register(ExchangeServer.DEMO_ACCOUNT, ExchangeServer.DEMO_PASSWORD, "China", "");
        demo.phone = "13800000000";
        demo.realName = "Demo Trader";
        demo.cardId = "110101199001010000";
        demo.cardType = "1";
        demo.isAuth = 3;
        demo.reviewStatus = 3;
        demo.assetStatus = 3;
        demo.level = 1;
        demo.payPassword = "123456";
        int cashierId = st.newId();
        demo.cashiers.add(Json.obj("thisId", cashierId, "thisid", cashierId, "cashier_type", "3", "cashier_type_name", AccountRoutes.cashierName("3"),
                "name", "Demo Trader", "bank_name", "Bank of China", "account", "6222000000000000", "info", "", "pic", "", "address", "Beijing"));
        for (String[] c : RefData.CURRENCIES) {
            BigDecimal amount = "1".equals(c[0]) ? new BigDecimal("1000000") : new BigDecimal("1000");
            st.credit(demo, State.CHANGE, c[0], amount, "deposit");
            st.credit(demo, State.LEGAL, c[0], amount, "deposit");
            st.credit(demo, State.LEVER, c[0], amount, "deposit");
        }
        for (State.Pair p : st.pairs.values()) {
            for (int i = 1; i <= 3; i++) {
                BigDecimal step = p.price.multiply(new BigDecimal("0.001")).multiply(BigDecimal.valueOf(i));
                BigDecimal qty = p.price.compareTo(BigDecimal.valueOf(100)) > 0 ? new BigDecimal("0.5").multiply(BigDecimal.valueOf(i))
                        : BigDecimal.valueOf(10L * i);
                TradeRoutes.place(s, demo, p, "buy", p.price.subtract(step).setScale(8, java.math.RoundingMode.HALF_UP).stripTrailingZeros(), qty);
                TradeRoutes.place(s, demo, p, "sell", p.price.add(step).setScale(8, java.math.RoundingMode.HALF_UP).stripTrailingZeros(), qty);
            }
        }
        State.Merchant shop = merchant(st, demo, "Demo Shop", "1");
        shop.balance = new BigDecimal("40000");
        shop.lock = new BigDecimal("10000");     // covers the 10000 of the sell listing below
        ad(st, shop, "sell", new BigDecimal("7.12"), new BigDecimal("10000"), new BigDecimal("10"), "[1,2,3]");
        ad(st, shop, "buy", new BigDecimal("7.05"), new BigDecimal("5000"), new BigDecimal("10"), "[3]");
    }

    static State.Merchant merchant(State st, State.User owner, String name, String currencyId) {
        State.Merchant m = new State.Merchant();
        m.id = st.newId();
        m.userId = owner.id;
        m.name = name;
        m.currencyId = currencyId;
        m.createTime = State.now();
        st.merchants.add(m);
        return m;
    }

    static State.Ad ad(State st, State.Merchant m, String way, BigDecimal price, BigDecimal total, BigDecimal min, String cashierType) {
        State.Ad a = new State.Ad();
        a.id = st.newId();
        a.merchantId = m.id;
        a.way = way;
        a.currencyId = m.currencyId;
        a.price = price;
        a.total = total;
        a.surplus = total;
        a.min = min;
        a.cashierType = cashierType;
        a.status = 1;
        a.createTime = State.now();
        st.ads.add(a);
        return a;
    }
}
