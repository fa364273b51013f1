/*
 * Gson fills only the two top-level strings, each matched to its JSON key by exact field name.
 * ObjectBean is not a field of the outer class, so Gson never fills it while reading this reply
 * and it has to be bound separately.
 */
package com.fendeza.RetrofitHttps.Beans;

/** Reply of the deal info call: a type code and the message; ObjectBean is one order-book row. */
public class BJiaoYiBean {

    private String type;
    /**
     * Held as a String, so Gson does not bind any structured content into objects here.
     */
    private String message;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** One order-book row; percentage is the depth share, a fraction such as "0.25". */
    public static class ObjectBean {

        /**
         * Price, number and percentage are all text, so a caller doing arithmetic must parse them
         * first, for example with new BigDecimal(getPercentage()).
         */
        private String price;
        private String number;
        private String percentage;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getPercentage() {
            return percentage;
        }

        public void setPercentage(String percentage) {
            this.percentage = percentage;
        }
    }
}
