/*
 * Gson reads message as a JSON array of MessageBean entries, each pairing a numeric thisid with a
 * display name; type is kept as text.
 */
package com.fendeza.RetrofitHttps.Beans;

import java.util.List;

/** Currencies that can be traded for fiat, one tab each. */
public class FaBiTiTleBean {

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

        /**
         * A missing thisid key leaves the default 0, which cannot be told apart from a real id of
         * 0.
         */
        private int thisid;
        private String name;

        public int getThisid() {
            return thisid;
        }

        public void setThisid(int thisid) {
            this.thisid = thisid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
