/*
 * Here message is a JSON array; Gson binds each entry's currency name and address list to fields
 * of the same name.
 */
package com.fendeza.RetrofitHttps.Beans;

import java.util.List;

/** Withdrawal currencies with their saved addresses. */
public class FaBiTiTledizhiBean {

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

        private String name;
        /**
         * Typed List<Object>, so Gson fills it with generic values (strings, Doubles for numbers,
         * maps for JSON objects) that the caller must cast.
         */
        private List<Object> address;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Object> getAddress() {
            return address;
        }

        public void setAddress(List<Object> address) {
            this.address = address;
        }
    }
}
