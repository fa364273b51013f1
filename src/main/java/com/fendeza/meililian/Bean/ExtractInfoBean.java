/*
 * Holds a single withdrawal record from a locked holding under the usual envelope: a type string
 * and one MessageBean with five String fields. Nothing here computes take_number from the other
 * amounts; the caller shows or parses each value as it was set.
 */
package com.fendeza.meililian.Bean;

/** Details of a locked saving taken out: duration, fee, interest and amount. */
public class ExtractInfoBean {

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
         * Kept as text, so its unit is not fixed by this class.
         */
        private String lock_duration;
        private String currency_name;
        private String fee;
        /**
         * fee, interest and take_number are independent Strings; if a caller needs them to add up,
         * it must parse and compare them itself.
         */
        private String interest;
        private String take_number;

        public String getLock_duration() {
            return lock_duration;
        }

        public void setLock_duration(String lock_duration) {
            this.lock_duration = lock_duration;
        }

        public String getCurrency_name() {
            return currency_name;
        }

        public void setCurrency_name(String currency_name) {
            this.currency_name = currency_name;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getInterest() {
            return interest;
        }

        public void setInterest(String interest) {
            this.interest = interest;
        }

        public String getTake_number() {
            return take_number;
        }

        public void setTake_number(String take_number) {
            this.take_number = take_number;
        }
    }
}
