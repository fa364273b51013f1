package com.fendeza.RetrofitHttps.Beans;

import java.util.List;

/** The user's assets per account kind. */
public class ZiChanBean {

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

        private List<legalbalanceBean> legal_balance;

        public List<legalbalanceBean> getLegal_balance() {
            return legal_balance;
        }

        public void setLegal_balance(List<legalbalanceBean> legal_balance) {
            this.legal_balance = legal_balance;
        }
    }

    /** One fiat-account balance. */
    public static class legalbalanceBean {

        private String currency;
        private String currency_name;
        private String balance;
        private String lock_balance;

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getCurrency_name() {
            return currency_name;
        }

        public void setCurrency_name(String currency_name) {
            this.currency_name = currency_name;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getLock_balance() {
            return lock_balance;
        }

        public void setLock_balance(String lock_balance) {
            this.lock_balance = lock_balance;
        }
    }
}
