/*
 * Wraps a type string and one nested message object carrying five strings; the outer object only
 * holds the reference, so callers must handle a null message before reading any value from it.
 */
package com.fendeza.meililian.Bean;

public class BalanceBean {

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

    /**
     * Static nested class, so it can be created with new BalanceBean.MessageBean() without an
     * outer instance.
     */
    public static class MessageBean {

        /**
         * Amounts stay as text with no rounding or parsing here; callers convert them before doing
         * arithmetic.
         */
        private String merchant_balance;
        private String lever;
        private String legal_balance;
        private String change;
        private String legal;

        public String getMerchant_balance() {
            return merchant_balance;
        }

        public void setMerchant_balance(String merchant_balance) {
            this.merchant_balance = merchant_balance;
        }

        public String getLever() {
            return lever;
        }

        public void setLever(String lever) {
            this.lever = lever;
        }

        public String getLegal_balance() {
            return legal_balance;
        }

        public void setLegal_balance(String legal_balance) {
            this.legal_balance = legal_balance;
        }

        public String getChange() {
            return change;
        }

        public void setChange(String change) {
            this.change = change;
        }

        public String getLegal() {
            return legal;
        }

        public void setLegal(String legal) {
            this.legal = legal;
        }
    }
}
