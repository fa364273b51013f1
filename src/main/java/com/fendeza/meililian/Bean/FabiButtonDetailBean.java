/*
 * Holds one ad's pricing under the usual envelope: a MessageBean with currency names, a price and
 * a nested LimitationBean holding min and max. Callers reach the bounds through
 * getMessage().getLimitation(), which is null until set.
 */
package com.fendeza.meililian.Bean;

/** One fiat ad's price and limits. */
public class FabiButtonDetailBean {

    private String type;
    private MessageBean message;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    public static class MessageBean {

        private String currency_name;
        private String money_short;
        private String price;
        /**
         * A separate object rather than two fields on MessageBean, so a missing limitation is a
         * single null check.
         */
        private LimitationBean limitation;

        public String getCurrency_name() {
            return currency_name;
        }

        public void setCurrency_name(String currency_name) {
            this.currency_name = currency_name;
        }

        public String getMoney_short() {
            return money_short;
        }

        public void setMoney_short(String money_short) {
            this.money_short = money_short;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public LimitationBean getLimitation() {
            return limitation;
        }

        public void setLimitation(LimitationBean limitation) {
            this.limitation = limitation;
        }

        public static class LimitationBean {

            /**
             * min and max are Strings, and nothing here checks that min is not above max; compare
             * them only after parsing, since as text "100" sorts before "20".
             */
            private String min;
            private String max;

            public String getMin() {
                return min;
            }

            public void setMin(String min) {
                this.min = min;
            }

            public String getMax() {
                return max;
            }

            public void setMax(String max) {
                this.max = max;
            }
        }
    }
}
