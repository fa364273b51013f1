/*
 * Lists entries as a type string plus a list of message objects, each with totals, a remaining
 * amount, limits, a rate, two currency id-and-name pairs, descriptive text, dates and status.
 * Accessors only store and return fields, so nothing checks that limits, totals or dates fit
 * together.
 */
package com.fendeza.meililian.Bean;

import java.util.List;

public class CrowdBean {

    private String type;
    /**
     * Null until set; callers handle a null list and an empty one as separate cases.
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

    public static class MessageBean {

        private String total_number;
        /**
         * surplus_number and total_number are separate strings, so nothing stops the remainder
         * exceeding the total; parse both to compare, since as text "9" ranks above "10".
         */
        private String surplus_number;
        /**
         * logo is a plain string reference; this class does not load or validate it.
         */
        private String logo;
        private String describe;
        private String start_date;
        /**
         * The text status and the int status_id are set independently; updating one leaves the
         * other unchanged.
         */
        private String status;
        private int status_id;
        /**
         * Dates are raw strings with no format enforced, so comparing start and end needs parsing.
         */
        private String end_date;
        /**
         * Unset ints such as thisid read as 0.
         */
        private int thisid;
        /**
         * The purchase id and name and the pay id and name below are four independent fields; a
         * mismatched id and name pair is not detected.
         */
        private int purchase_currency_id;
        private String purchase_currency_name;                          //购买币种名称
        private int pay_currency_id;
        /**
         * Rate stays text; parse it before any arithmetic.
         */
        private String rate;
        /**
         * min_number and max_number are strings, so a minimum above the maximum is not rejected
         * here.
         */
        private String min_number;
        private String max_number;
        private String pay_currency_name;
        /**
         * content and describe are both free text held side by side; neither is trimmed or checked
         * for length.
         */
        private String content;

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public String getTotal_number() {
            return total_number;
        }

        public void setTotal_number(String total_number) {
            this.total_number = total_number;
        }

        public String getSurplus_number() {
            return surplus_number;
        }

        public void setSurplus_number(String surplus_number) {
            this.surplus_number = surplus_number;
        }

        public int getThisid() {
            return thisid;
        }

        public void setThisid(int thisid) {
            this.thisid = thisid;
        }

        public int getPay_currency_id() {
            return pay_currency_id;
        }

        public void setPay_currency_id(int pay_currency_id) {
            this.pay_currency_id = pay_currency_id;
        }

        public String getMax_number() {
            return max_number;
        }

        public void setMax_number(String max_number) {
            this.max_number = max_number;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPay_currency_name() {
            return pay_currency_name;
        }

        public void setPay_currency_name(String pay_currency_name) {
            this.pay_currency_name = pay_currency_name;
        }

        public int getStatus_id() {
            return status_id;
        }

        public void setStatus_id(int status_id) {
            this.status_id = status_id;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getMin_number() {
            return min_number;
        }

        public void setMin_number(String min_number) {
            this.min_number = min_number;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public int getPurchase_currency_id() {
            return purchase_currency_id;
        }

        public void setPurchase_currency_id(int purchase_currency_id) {
            this.purchase_currency_id = purchase_currency_id;
        }

        public String getPurchase_currency_name() {
            return purchase_currency_name;
        }

        public void setPurchase_currency_name(String purchase_currency_name) {
            this.purchase_currency_name = purchase_currency_name;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
