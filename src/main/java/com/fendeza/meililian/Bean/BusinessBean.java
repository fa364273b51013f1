/*
 * Holds one shop record as an outer envelope with a type string and a nested MessageBean that
 * carries the shop's fields. Callers read the envelope first, then call getMessage() to reach the
 * data. Every value is stored exactly as a setter receives it, with no parsing, checks or defaults
 * beyond Java's own, so text fields start as null and the four prove_ ints start at 0.
 */
package com.fendeza.meililian.Bean;

/** A merchant's shop: name, trade counts and which proofs the owner has. */
public class BusinessBean {

    /**
     * Kept as text rather than a number; nothing here compares it, so any meaning of its values
     * lives in the calling code.
     */
    private String type;
    /**
     * Null until setMessage is called, so chains like getMessage().getName() throw
     * NullPointerException on an envelope whose message was never set.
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

    /**
     * Static nested type, so it can be built on its own without an enclosing BusinessBean
     * instance.
     */
    public static class MessageBean {

        private String name;
        private String create_time;
        /**
         * Percent, totals and counts below are all Strings, so any sum or comparison needs the
         * caller to parse them first, and a null or non-numeric value fails there, not here.
         */
        private String percent;
        private String currency_name;
        private String money_short;
        private String total;
        private String thirty_days;
        private String done;
        private String currency_id;
        /**
         * Unlike the text fields, these are primitives: an unset value reads as 0, which cannot be
         * told apart from an explicit 0.
         */
        private int prove_email;
        private int prove_mobile;
        private int prove_real;
        private int prove_level;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public String getCurrency_name() {
            return currency_name;
        }

        public void setCurrency_name(String currency_name) {
            this.currency_name = currency_name;
        }

        public String getMoney_short() {
            return money_short;
        }

        public void setMoney_short(String money_short) {
            this.money_short = money_short;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getThirty_days() {
            return thirty_days;
        }

        public void setThirty_days(String thirty_days) {
            this.thirty_days = thirty_days;
        }

        public String getDone() {
            return done;
        }

        public void setDone(String done) {
            this.done = done;
        }

        public String getCurrency_id() {
            return currency_id;
        }

        public void setCurrency_id(String currency_id) {
            this.currency_id = currency_id;
        }

        public int getProve_email() {
            return prove_email;
        }

        public void setProve_email(int prove_email) {
            this.prove_email = prove_email;
        }

        public int getProve_mobile() {
            return prove_mobile;
        }

        public void setProve_mobile(int prove_mobile) {
            this.prove_mobile = prove_mobile;
        }

        public int getProve_real() {
            return prove_real;
        }

        public void setProve_real(int prove_real) {
            this.prove_real = prove_real;
        }

        public int getProve_level() {
            return prove_level;
        }

        public void setProve_level(int prove_level) {
            this.prove_level = prove_level;
        }
    }
}
