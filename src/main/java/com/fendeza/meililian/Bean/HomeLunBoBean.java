/*
 * Wraps a type string and a list of entries, each a title with an int id. Accessors pass values
 * straight through without copying or validation.
 */
package com.fendeza.meililian.Bean;

import java.util.List;

/** Home news headlines. */
public class HomeLunBoBean {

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

        private String title;
        /**
         * An int, so an entry read without this value reports 0 rather than null.
         */
        private int thisid;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getThisid() {
            return thisid;
        }

        public void setThisid(int thisid) {
            this.thisid = thisid;
        }
    }
}
