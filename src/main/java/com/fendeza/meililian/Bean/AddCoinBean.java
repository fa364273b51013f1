/*
 * Data holder for a deposit-record reply: the type string and a list of MessageBean rows, each
 * with the currency name, the amount in balance and the creation time, all kept as strings.
 */
package com.fendeza.meililian.Bean;

import java.util.List;

/** Deposit records: a type code and one row per deposit. */
public class AddCoinBean {

    private String type;
    private List<MessageBean> message;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<MessageBean> getMessage() {
        return message;
    }

    public void setMessage(List<MessageBean> message) {
        this.message = message;
    }

    public static class MessageBean {

        private String currency_name;
        /**
         * Kept as a String, so the amount keeps the digits exactly as received.
         */
        private String balance;
        /**
         * Kept as text exactly as received; nothing here parses it.
         */
        private String create_time;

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

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
