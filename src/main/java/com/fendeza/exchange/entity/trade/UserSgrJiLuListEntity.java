/*
 * A paged log reply: a type code, then a message holding the total count and one page of rows.
 * Each row has a time, before and after values, the change and a memo. Every row value is a
 * string, so no arithmetic or consistency check ties after to before plus change.
 */
package com.fendeza.exchange.entity.trade;

import java.util.List;

/** A page of the user's SGR log. */
public class UserSgrJiLuListEntity {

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
         * An int that reads 0 until set, which looks the same as an empty log.
         */
        private int count;
        /**
         * Null until set; no empty-list default is supplied.
         */
        private List<DataBean> data;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String time;
            /**
             * before, after and change are text; compare or subtract them only after parsing all
             * three.
             */
            private String before;
            private String after;
            private String change;
            private String memo;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getBefore() {
                return before;
            }

            public void setBefore(String before) {
                this.before = before;
            }

            public String getAfter() {
                return after;
            }

            public void setAfter(String after) {
                this.after = after;
            }

            public String getChange() {
                return change;
            }

            public void setChange(String change) {
                this.change = change;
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
