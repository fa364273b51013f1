/*
 * Gson fills message as a nested object, not text, so the reply must carry an object under message
 * with account and email keys for the getters to return anything.
 */
package com.fendeza.RetrofitHttps.Beans;

/** Reply of user/info as the security centre reads it. */
public class AnQuanBean {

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

    /** The account and the bound email. */
    public static class MessageBean {

        private String account;
        /**
         * Stays null when the reply has no email key, so check before showing it.
         */
        private String email;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }
}
