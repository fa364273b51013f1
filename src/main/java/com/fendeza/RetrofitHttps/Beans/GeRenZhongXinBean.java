/*
 * Gson fills message as an object holding an int review status and a text invite code, each
 * matched to its JSON key by exact field name.
 */
package com.fendeza.RetrofitHttps.Beans;

/** The user's centre: review status 0-3 and invite code. */
public class GeRenZhongXinBean {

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
         * An int, so a missing key reads as 0 and cannot be told apart from a real status of 0.
         */
        private int review_status;
        private String invite_code;

        public int getReview_status() {
            return review_status;
        }

        public void setReview_status(int review_status) {
            this.review_status = review_status;
        }

        public String getInvite_code() {
            return invite_code;
        }

        public void setInvite_code(String invite_code) {
            this.invite_code = invite_code;
        }
    }
}
