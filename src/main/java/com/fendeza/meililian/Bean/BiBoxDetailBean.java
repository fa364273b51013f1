/*
 * Describes one item in detail: a type string plus a single nested message of eighteen fields
 * covering counts, limits, a rate, a balance, status and several time strings. Values mix text,
 * int and double types, and each accessor only stores or returns its field, so no field is derived
 * from or checked against another.
 */
package com.fendeza.meililian.Bean;

public class BiBoxDetailBean {

    private String type;
    /**
     * Null until setMessage runs, so check it before calling any nested getter.
     */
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

        private String biboxId;
        /**
         * Kept as text like person_Min_Number, so comparing the two as strings is lexicographic:
         * "9" ranks above "10"; parse both before checking a bound.
         */
        private String person_Max_Number;
        private String surplus_Number;
        private String legal_name;
        /**
         * This text status and the int status_id below are separate fields; setting one never
         * updates the other, so keep them consistent when building an instance.
         */
        private String status;
        private String rate;
        /**
         * The only double here, so it carries binary floating-point rounding, for example 0.1 plus
         * 0.2 gives 0.30000000000000004; the text fields do not.
         */
        private double balance;
        /**
         * Unset ints here read as 0, indistinguishable from a real 0.
         */
        private int status_id;
        private int people;
        private int way;
        /**
         * Time and limit values are plain strings with no format enforced; any date arithmetic
         * needs parsing by the caller.
         */
        private String date_limit;
        private String pre_rate;
        private String end_time;
        private String lock_number;
        private String interest_time;
        private String unlock_time;
        private String person_Min_Number;
        /**
         * Like the other counts, total_number is text, so summing it with surplus_Number needs
         * parsing first.
         */
        private String total_number;

        /**
         * Accessor order does not follow field order; it has no effect on behaviour.
         */
        public String getTotal_number() {
            return total_number;
        }

        public void setTotal_number(String total_number) {
            this.total_number = total_number;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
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

        public String getUnlock_time() {
            return unlock_time;
        }

        public void setUnlock_time(String unlock_time) {
            this.unlock_time = unlock_time;
        }

        public String getPerson_Min_Number() {
            return person_Min_Number;
        }

        public void setPerson_Min_Number(String person_Min_Number) {
            this.person_Min_Number = person_Min_Number;
        }

        public String getInterest_time() {
            return interest_time;
        }

        public void setInterest_time(String interest_time) {
            this.interest_time = interest_time;
        }

        public String getPre_rate() {
            return pre_rate;
        }

        public void setPre_rate(String pre_rate) {
            this.pre_rate = pre_rate;
        }

        public String getDate_limit() {
            return date_limit;
        }

        public void setDate_limit(String date_limit) {
            this.date_limit = date_limit;
        }

        public int getStatus_id() {
            return status_id;
        }

        public void setStatus_id(int status_id) {
            this.status_id = status_id;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getBiboxId() {
            return biboxId;
        }

        public void setBiboxId(String biboxId) {
            this.biboxId = biboxId;
        }

        public String getPerson_Max_Number() {
            return person_Max_Number;
        }

        public void setPerson_Max_Number(String person_Max_Number) {
            this.person_Max_Number = person_Max_Number;
        }

        public String getSurplus_Number() {
            return surplus_Number;
        }

        public void setSurplus_Number(String surplus_Number) {
            this.surplus_Number = surplus_Number;
        }

        public String getLegal_name() {
            return legal_name;
        }

        public void setLegal_name(String legal_name) {
            this.legal_name = legal_name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
