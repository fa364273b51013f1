/*
 * Gson binds message as an object with a count and a data array of DataBean rows. All classes here
 * have getters only, since Gson sets private fields without setters.
 */
package com.fendeza.RetrofitHttps.Beans;

import java.util.List;

/** Reply of seller_trade: a type code and one page of a merchant's listings. */
public class WoDeShangPuListBean {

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
         * Read from the reply, not computed, so it can differ from data.size().
         */
        private int count;
        private List<DataBean> data;

        public int getCount() {
            return count;
        }

        public List<DataBean> getData() {
            return data;
        }
    }

    public static class DataBean {
        private int thisid;
        private String currency_name;
        private String price;
        /**
         * The snake_case name matches the JSON key; the value is held as text, so parse it before
         * any arithmetic.
         */
        private String surplus_number;

        public int getThisid() {
            return thisid;
        }

        public String getCurrency_name() {
            return currency_name;
        }

        public String getPrice() {
            return price;
        }

        public String getSurplus_number() {
            return surplus_number;
        }
    }
}
