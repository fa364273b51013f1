/*
 * Nests a reply envelope around a list of reward rows. At the top sit type and message; message
 * holds the list, and each row has five text fields. Every value, amounts and times included, is
 * kept as a string exactly as set, so any numeric or date handling falls to the caller.
 */
package com.fendeza.exchange.entity;

import java.util.List;

/** The invite reward log. */
public class MineInviteRecordBean {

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
         * Null until set; no empty-list default is supplied.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** One reward from an invited user. */
        public static class ListBean {

            private String from_user;
            private String currency_name;
            /**
             * The amount is kept as text, so it carries whatever precision and formatting it was
             * set with; parse it before any arithmetic.
             */
            private String number;
            /**
             * Also a plain string; no format is enforced here.
             */
            private String time;
            private String memo;

            public String getFrom_user() {
                return from_user;
            }

            public void setFrom_user(String from_user) {
                this.from_user = from_user;
            }

            public String getCurrency_name() {
                return currency_name;
            }

            public void setCurrency_name(String currency_name) {
                this.currency_name = currency_name;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }
        }
    }
}
