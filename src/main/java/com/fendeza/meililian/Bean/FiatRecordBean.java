/*
 * Holds a list of orders under the usual envelope, with one DataBean per order reached through
 * getMessage().getData(). Each row carries thisid, legal_list_id, merchant_name, amounts as
 * Strings and an int status. This class only stores them, so callers filter by status or sum
 * deal_money themselves after reading the list.
 */
package com.fendeza.meililian.Bean;

import java.util.List;

/** A page of fiat orders; status 1-4. */
public class FiatRecordBean {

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
         * The getter returns this same list, and the setter keeps the caller's reference without
         * copying.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * A String id like Dingdan2_detalBean's thisid, so the two can be matched with
             * equals() without conversion.
             */
            private String thisid;
            private String create_time;
            private String currency_name;
            /**
             * deal_money is stored separately from number and price; nothing here recomputes it,
             * so it is shown as given.
             */
            private String deal_money;
            private String legal_list_id;
            private String merchant_name;
            private String money_short;
            private String number;
            private String price;
            /**
             * Free text; no check limits it to particular values.
             */
            private String way;
            /**
             * A primitive int: a row whose status was never set reads as 0, and setStatus makes no
             * range check on any value passed in.
             */
            private int status;

            public String getThisid() {
                return thisid;
            }

            public void setThisid(String thisid) {
                this.thisid = thisid;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getCurrency_name() {
                return currency_name;
            }

            public void setCurrency_name(String currency_name) {
                this.currency_name = currency_name;
            }

            public String getDeal_money() {
                return deal_money;
            }

            public void setDeal_money(String deal_money) {
                this.deal_money = deal_money;
            }

            public String getLegal_list_id() {
                return legal_list_id;
            }

            public void setLegal_list_id(String legal_list_id) {
                this.legal_list_id = legal_list_id;
            }

            public String getMerchant_name() {
                return merchant_name;
            }

            public void setMerchant_name(String merchant_name) {
                this.merchant_name = merchant_name;
            }

            public String getMoney_short() {
                return money_short;
            }

            public void setMoney_short(String money_short) {
                this.money_short = money_short;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getWay() {
                return way;
            }

            public void setWay(String way) {
                this.way = way;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
