/*
 * Gson fills message as an object with name and reply strings; either stays null when its key is
 * missing.
 */
package com.fendeza.RetrofitHttps.Beans;

/** The real-name review: name and the reviewer's reply. */
public class ShenHeBean {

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

        private String name;
        /**
         * Read straight from the reply key of the same name, with no formatting or checks applied.
         */
        private String reply;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getReply() {
            return reply;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }
    }
}
