/*
 * Data holder for a reply listing banks: the type string and a list of MessageBean rows, each with
 * only the bank name.
 */
package com.fendeza.meililian.Bean;

import java.util.List;

/** Bank list: a type code and one row per bank. */
public class Bankbean {

    private String type;
    /**
     * Null until set, since no default list is created here.
     */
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

        private String bank_name;

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }
    }
}
