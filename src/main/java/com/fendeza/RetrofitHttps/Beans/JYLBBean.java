/*
 * Gson fills only type and message here. ObjectBean is not a field of the outer class, so it is
 * never bound while reading this reply and must be parsed on its own.
 */
package com.fendeza.RetrofitHttps.Beans;

/** Reply of the fiat account log: a type code and the message; ObjectBean is one log row. */
public class JYLBBean {

    private String type;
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

    public static class ObjectBean {

        /**
         * Change, memo and create_time are all strings; a number in change must be parsed first,
         * for example with new BigDecimal(getChange()).
         */
        private String change;
        private String memo;
        private String create_time;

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

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
