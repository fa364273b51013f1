/*
 * Holds one decoded reply: a type string plus a MessageBean with current and previous counts, two
 * summed amounts and a list of per-account entries, each with an account, a time and a number.
 * Every value is kept as a String, so readers parse numbers themselves and must handle null for
 * any key that was never set. Getters return the stored objects as they are, and the list is not
 * copied, so changes made through it show in the bean.
 */
package com.fendeza.mvp.model.bean;

import java.util.List;

/** SGR totals and the five richest holders. */
public class SgrBaoFuReceive {

    /**
     * Null until setType is called; nothing here checks its value.
     */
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

        private String now_register_sgr;
        private String now_number;
        private String yester_number;
        private String sum_balance;
        private String sum_lock;
        /**
         * Entries in the order they were set; null when never set, so check for null before
         * iterating.
         */
        private List<FiveRichesBean> five_riches;

        public String getNow_register_sgr() {
            return now_register_sgr;
        }

        public void setNow_register_sgr(String now_register_sgr) {
            this.now_register_sgr = now_register_sgr;
        }

        public String getNow_number() {
            return now_number;
        }

        public void setNow_number(String now_number) {
            this.now_number = now_number;
        }

        public String getYester_number() {
            return yester_number;
        }

        public void setYester_number(String yester_number) {
            this.yester_number = yester_number;
        }

        public String getSum_balance() {
            return sum_balance;
        }

        public void setSum_balance(String sum_balance) {
            this.sum_balance = sum_balance;
        }

        public String getSum_lock() {
            return sum_lock;
        }

        public void setSum_lock(String sum_lock) {
            this.sum_lock = sum_lock;
        }

        public List<FiveRichesBean> getFive_riches() {
            return five_riches;
        }

        public void setFive_riches(List<FiveRichesBean> five_riches) {
            this.five_riches = five_riches;
        }

        /**
         * One list entry; account, time and number are raw strings, and no format is enforced
         * here.
         */
        public static class FiveRichesBean {

            private String account;
            private String time;
            private String number;

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }
        }
    }
}
