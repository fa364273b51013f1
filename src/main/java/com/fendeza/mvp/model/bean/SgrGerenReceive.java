/*
 * Response holder pairing a string type with a nested MessageBean. Every value in MessageBean is a
 * String, counts and numbers included, so any arithmetic on them needs parsing by the caller. A
 * key the response lacks leaves its field null, and a missing message leaves getMessage()
 * returning null. The snake_case field names are the exact keys a reflection-based mapper such as
 * Gson matches by default. Renaming a field therefore changes which key fills it.
 */
package com.fendeza.mvp.model.bean;

public class SgrGerenReceive {


    /**
     * Kept as a String, so checks against codes must use string comparison, as in equals("999"),
     * not numeric comparison.
     */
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

    /**
     * Static nested class, so instances can be built without an outer SgrGerenReceive, as
     * reflection-based mappers need.
     */
    public static class MessageBean {

        /**
         * Each field is written only through its setter or by reflection. Nothing here validates,
         * trims or converts the text.
         */
        private String cny_user_sgr;
        private String user_sgr_lock;
        /**
         * The numbers come in first, second and third tiers, each with its own user count, and the
         * getters pair them by name.
         */
        private String first_number;
        private String first_user_count;
        private String second_number;
        private String second_user_count;
        /**
         * Held as text like the rest, so a value such as "12.5" stays exactly as received until a
         * caller parses it.
         */
        private String now_number;
        private String third_user_count;
        private String third_number;
        private String count_inv_number;

        /**
         * The getters follow a different order from the field declarations. Order has no effect on
         * mapping, which goes by name only.
         */
        public String getFirst_number() {
            return first_number;
        }

        public void setFirst_number(String first_number) {
            this.first_number = first_number;
        }

        public String getFirst_user_count() {
            return first_user_count;
        }

        public void setFirst_user_count(String first_user_count) {
            this.first_user_count = first_user_count;
        }

        public String getSecond_number() {
            return second_number;
        }

        public void setSecond_number(String second_number) {
            this.second_number = second_number;
        }

        public String getSecond_user_count() {
            return second_user_count;
        }

        public void setSecond_user_count(String second_user_count) {
            this.second_user_count = second_user_count;
        }

        public String getCount_inv_number() {
            return count_inv_number;
        }

        public void setCount_inv_number(String count_inv_number) {
            this.count_inv_number = count_inv_number;
        }

        public String getNow_number() {
            return now_number;
        }

        public void setNow_number(String now_number) {
            this.now_number = now_number;
        }

        public String getThird_user_count() {
            return third_user_count;
        }

        public void setThird_user_count(String third_user_count) {
            this.third_user_count = third_user_count;
        }

        public String getThird_number() {
            return third_number;
        }

        public void setThird_number(String third_number) {
            this.third_number = third_number;
        }

        public String getUser_sgr_lock() {
            return user_sgr_lock;
        }

        public void setUser_sgr_lock(String user_sgr_lock) {
            this.user_sgr_lock = user_sgr_lock;
        }

        public String getCny_user_sgr() {
            return cny_user_sgr;
        }

        public void setCny_user_sgr(String cny_user_sgr) {
            this.cny_user_sgr = cny_user_sgr;
        }
    }
}
