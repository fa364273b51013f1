/*
 * Holds a paged list result: an int count plus a list of DataBean rows, each a flat record of
 * times, names, amounts and status codes. Nothing links count to the list, so count may differ
 * from data.size(), and data stays null until setData is called.
 */
package com.fendeza.exchange.entity.bibox;

import java.util.List;

public class BiboxListEntity {

    /**
     * Set independently of data, so it is not kept equal to the list's size.
     */
    private int count;
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this object; it is
     * null before setData.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so rows can be created without an outer BiboxListEntity instance.
     */
    public static class DataBean {

        /**
         * Types are mixed: date_limit, people, status_id, thisid and way are int and read 0 when
         * unset, while rate, lock_number and person_Min_Number are Strings that callers must parse
         * before any arithmetic.
         */
        private int date_limit;
        /**
         * Both times are plain Strings, and nothing here checks their format or that start_time
         * comes before end_time.
         */
        private String end_time;
        private String legal_name;
        private String lock_number;
        private int people;
        private String person_Min_Number;
        private String rate;
        private String start_time;
        /**
         * status is a String kept beside the int status_id; neither setter updates the other, so
         * the two can disagree.
         */
        private String status;
        private int status_id;
        private int thisid;
        private int way;

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public int getDate_limit() {
            return date_limit;
        }

        public void setDate_limit(int date_limit) {
            this.date_limit = date_limit;
        }

        public int getStatus_id() {
            return status_id;
        }

        public void setStatus_id(int status_id) {
            this.status_id = status_id;
        }

        public int getThisid() {
            return thisid;
        }

        public void setThisid(int thisid) {
            this.thisid = thisid;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getLegal_name() {
            return legal_name;
        }

        public void setLegal_name(String legal_name) {
            this.legal_name = legal_name;
        }

        public String getLock_number() {
            return lock_number;
        }

        public void setLock_number(String lock_number) {
            this.lock_number = lock_number;
        }

        public int getPeople() {
            return people;
        }

        public void setPeople(int people) {
            this.people = people;
        }

        public int getWay() {
            return way;
        }

        public void setWay(int way) {
            this.way = way;
        }

        public String getPerson_Min_Number() {
            return person_Min_Number;
        }

        public void setPerson_Min_Number(String person_Min_Number) {
            this.person_Min_Number = person_Min_Number;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
