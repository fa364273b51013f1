/*
 * Data holder for the certification-state reply, nesting a MessageBean with an integer status and
 * the picture text.
 */
package com.fendeza.meililian.Bean;

/** Asset certification state: status 1/2/3 and the uploaded picture. */
public class AssetsInfoBean {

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
         * A primitive int, so when the reply has no status it reads as 0, which is none of the
         * states 1, 2 or 3.
         */
        private int status;
        private String change_pic;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getChange_pic() {
            return change_pic;
        }

        public void setChange_pic(String change_pic) {
            this.change_pic = change_pic;
        }
    }
}
