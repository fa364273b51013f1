/*
 * Nests a type string, a message object and, inside it, a list of DataBean records. Each record
 * holds a currency name, a save time, an amount, two int codes and an id. Accessors only store and
 * return references, so the structure is walked by chained getters.
 */
package com.fendeza.meililian.Bean;

import java.util.List;

/** A page of saving records; status and way are codes. */
public class MoneyRecordBean {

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
         * The only member of MessageBean; it may be null even when message itself is set.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String currency_name;
            private String save_time;
            /**
             * save_time and amount are Strings, so no date or number parsing happens here and they
             * keep whatever format they were set with.
             */
            private String amount;
            /**
             * Both codes are ints with no named constants here; an unset code reads as 0, which
             * callers cannot tell apart from a real 0.
             */
            private int status;
            private int way;
            /**
             * Unlike the int thisid fields in several sibling classes, this id is a String.
             */
            private String thisid;

            public String getCurrency_name() {
                return currency_name;
            }

            public void setCurrency_name(String currency_name) {
                this.currency_name = currency_name;
            }

            public String getSave_time() {
                return save_time;
            }

            public void setSave_time(String save_time) {
                this.save_time = save_time;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getWay() {
                return way;
            }

            public void setWay(int way) {
                this.way = way;
            }

            public String getThisid() {
                return thisid;
            }

            public void setThisid(String thisid) {
                this.thisid = thisid;
            }
        }
    }
}
