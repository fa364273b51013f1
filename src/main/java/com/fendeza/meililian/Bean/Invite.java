/*
 * Wraps a type string and a list of rows, each an account and a number held as Strings; accessors
 * only store and return values.
 */
package com.fendeza.meililian.Bean;

import java.util.List;

/** Invite ranking: account and count per row. */
public class Invite {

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

        private String account;
        /**
         * A String, not an int, so ranking by it needs a parse; sorting the text would put "10"
         * before "9".
         */
        private String number;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
