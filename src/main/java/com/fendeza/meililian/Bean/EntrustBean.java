/*
 * Holds a list of orders under the usual envelope: a type string and a MessageBean whose data list
 * holds one DataBean per order. Each DataBean has an id, a time, two names, an amount and a price,
 * all as Strings. Unlike EntrustHistBean's rows, these carry a thisid but no way, fee or
 * total_price.
 */
package com.fendeza.meililian.Bean;

import java.util.List;

/** A page of open entrusted orders. */
public class EntrustBean {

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
         * The getter returns this very list, so sorting or removing rows through it changes what
         * later callers see.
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
             * A String id; callers that need a number must parse it.
             */
            private String thisid;
            private String create_time;
            private String currency_name;
            private String legal_name;
            /**
             * number and price are kept apart as text, and no total is stored for these rows, so a
             * caller wanting one multiplies them after parsing.
             */
            private String number;
            private String price;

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

            public String getLegal_name() {
                return legal_name;
            }

            public void setLegal_name(String legal_name) {
                this.legal_name = legal_name;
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
        }
    }
}
