/*
 * Maps a withdrawal-records reply as a type string and a list of MessageBean records. Each record
 * keeps its values as given: amount, address, hash and time as text, and the id and status as
 * ints. The accessors only store and return values, and the list getter hands back the stored list
 * itself, which is null until set.
 */
package com.fendeza.meililian.Bean;

import java.util.List;

/** Withdrawal records; status is a code. */
public class TakeBean {

    private String type;
    /**
     * Null until setMessage runs, so code that iterates it must check first.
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

    /**
     * One withdrawal record; because it is static, it can be built without an outer TakeBean.
     */
    public static class MessageBean {

        private int thisId;
        private String currency_name;
        private String address;
        private String hash;
        /**
         * The amount is held as text, so no rounding or parsing happens here.
         */
        private String number;
        private String create_time;
        private String notes;
        /**
         * Unlike number and create_time, this is a primitive int, so it reads 0 when never set.
         */
        private int status;

        public int getThisId() {
            return thisId;
        }

        public void setThisId(int thisId) {
            this.thisId = thisId;
        }

        public String getCurrency_name() {
            return currency_name;
        }

        public void setCurrency_name(String currency_name) {
            this.currency_name = currency_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getHash() {
            return hash;
        }

        public void setHash(String hash) {
            this.hash = hash;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
