/*
 * Holds a list of ads under the usual envelope: a type string and a MessageBean whose data list
 * holds one DataBean per ad, with merchant, side, amounts, price and accepted accounts. Field
 * types are mixed: merchant_user_id and thisid are ints, while merchant_id and the amounts are
 * Strings. Ids from here therefore do not drop straight into beans that store thisid as a String.
 * Amounts need parsing before any comparison, such as checking a wanted quantity against
 * min_number.
 */
package com.fendeza.meililian.Bean;

import java.util.List;

/** A page of fiat ads (buy or sell) with the merchant and limits. */
public class FaBiJiaoYiBean {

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

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * merchant_id is a String while merchant_user_id beside it is an int; they are
             * separate fields and nothing here ties one to the other.
             */
            private String merchant_id;
            private int merchant_user_id;
            /**
             * An int, so an unset thisid reads as 0 rather than null, and a real id of 0 looks the
             * same as a missing one.
             */
            private int thisid;
            private String merchant_name;
            private String way;
            private String number;
            private String currency_name;
            /**
             * min_number, number and total_number are all Strings; comparing them as text gives
             * the wrong order, for example "9" sorts after "10", so parse them to numbers first.
             */
            private String min_number;
            private String price;
            private String money_short;
            private String create_time;
            private String total_number;
            /**
             * Elements are typed as Object, so the list's contents have no fixed shape here and
             * callers must check each element's class before casting.
             */
            private List<Object> user_cashier;

            public String getMerchant_id() {
                return merchant_id;
            }

            public void setMerchant_id(String merchant_id) {
                this.merchant_id = merchant_id;
            }

            public int getMerchant_user_id() {
                return merchant_user_id;
            }

            public void setMerchant_user_id(int merchant_user_id) {
                this.merchant_user_id = merchant_user_id;
            }

            public int getThisid() {
                return thisid;
            }

            public void setThisid(int thisid) {
                this.thisid = thisid;
            }

            public String getMerchant_name() {
                return merchant_name;
            }

            public void setMerchant_name(String merchant_name) {
                this.merchant_name = merchant_name;
            }

            public String getWay() {
                return way;
            }

            public void setWay(String way) {
                this.way = way;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getCurrency_name() {
                return currency_name;
            }

            public void setCurrency_name(String currency_name) {
                this.currency_name = currency_name;
            }

            public String getMin_number() {
                return min_number;
            }

            public void setMin_number(String min_number) {
                this.min_number = min_number;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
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

            public String getTotal_number() {
                return total_number;
            }

            public void setTotal_number(String total_number) {
                this.total_number = total_number;
            }

            public List<Object> getUser_cashier() {
                return user_cashier;
            }

            public void setUser_cashier(List<Object> user_cashier) {
                this.user_cashier = user_cashier;
            }
        }
    }
}
