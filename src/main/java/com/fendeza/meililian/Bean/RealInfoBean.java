/*
 * Holds a type string and a message about one submission: three picture fields, a reply, an int
 * status and a take_number string. Values pass through the setters and getters unchanged, with no
 * checks between fields.
 */
package com.fendeza.meililian.Bean;

public class RealInfoBean {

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

        private String front_pic;// 身份证正面
        /**
         * hand_pic and take_number have no format checks, like the other strings.
         */
        private String hand_pic;
        private String reply;// 回复
        private String reverse_pic;// 身份证反面
        /**
         * An int that reads 0 when unset, so a missing status looks the same as a stored 0; the
         * meaning of each value is not defined here.
         */
        private int status;// 状态
        private String take_number;

        public String getHand_pic() {
            return hand_pic;
        }

        public void setHand_pic(String hand_pic) {
            this.hand_pic = hand_pic;
        }

        public String getFront_pic() {
            return front_pic;
        }

        public void setFront_pic(String front_pic) {
            this.front_pic = front_pic;
        }

        public String getReply() {
            return reply;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }

        public String getReverse_pic() {
            return reverse_pic;
        }

        public void setReverse_pic(String reverse_pic) {
            this.reverse_pic = reverse_pic;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTake_number() {
            return take_number;
        }

        public void setTake_number(String take_number) {
            this.take_number = take_number;
        }
    }
}
