/*
 * A plain holder for an order list reply: a type string, and a message with a count and one page
 * of order rows. Each row keeps its id and status as ints and every other value as text. There are
 * no checks, conversions or copies anywhere, so callers parse and validate what they read.
 */
package com.fendeza.mvp.model.bean;

import java.util.List;

/** A page of a merchant's orders. */
public class MyOrderListResult {

    /**
     * Kept exactly as given; no code here reads or checks it.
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

        /**
         * Held apart from data, so it need not equal the number of rows in this reply. It reads 0
         * until set.
         */
        private int count;
        /**
         * Null until set. The getter returns the stored list itself, not a copy.
         */
        private List<DataBean> data;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * An int here, but a String in MyOrderInfoResult's message. Looking up one order from
             * a row needs a conversion.
             */
            private int thisid;
            /**
             * Kept as given; nothing here interprets its values.
             */
            private String way;
            private String user_name;
            private String currency_name;
            private String money_short;
            private String create_time;
            /**
             * deal_money, price and money_short are strings that keep their exact text. Parse them
             * before doing any arithmetic or comparison.
             */
            private String deal_money;
            private String price;
            /**
             * Reads 0 until set, so an unset status and a real 0 look the same.
             */
            private int status;
            /**
             * Kept as text, so leading zeros or separators survive unchanged.
             */
            private String number;

            public int getThisid() {
                return thisid;
            }

            public void setThisid(int thisid) {
                this.thisid = thisid;
            }

            public String getWay() {
                return way;
            }

            public void setWay(String way) {
                this.way = way;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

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

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getDeal_money() {
                return deal_money;
            }

            public void setDeal_money(String deal_money) {
                this.deal_money = deal_money;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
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
