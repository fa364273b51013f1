/*
 * Holds a page of ads read-only. Gson writes the private fields reflectively, so the getters-only
 * nested classes need no setters, and callers walk message.data row by row.
 */
package com.fendeza.RetrofitHttps.Beans;

import java.util.List;

/** Reply of ctoc/list: one page of the user-to-user board's ads. */
public class C2CListBean {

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
         * Null, not empty, when the reply lacks a data key, so iterate only after a null check.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }
    }

    public static class DataBean {
        private String account;
        private String price;
        /**
         * Gson uses these snake_case field names as the JSON keys unchanged, so renaming a field
         * stops it binding and leaves it null.
         */
        private String surplus_number;
        private String min_number;
        private String currency_name;

        public String getAccount() {
            return account;
        }

        public String getPrice() {
            return price;
        }

        public String getSurplus_number() {
            return surplus_number;
        }

        public String getMin_number() {
            return min_number;
        }

        public String getCurrency_name() {
            return currency_name;
        }
    }
}
