/*
 * Detail view for one entry: a type string and a single nested message with amounts, limits,
 * currency names, times, descriptive text, status, a rate, a my_purchase_amount field, a balance
 * and an int flag. Nothing is computed; each getter returns exactly what its setter stored.
 */
package com.fendeza.meililian.Bean;

public class CrowdInfoBean {

    private String type;
    /**
     * Holds one object rather than the list CrowdBean uses; null until set.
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

        /**
         * status_id defaults to 0 and stays independent of the text status field.
         */
        private int status_id;
        private String purchase_currency_name;
        private String pay_currency_name;
        private String total_number;
        /**
         * The field name is spelled limt_number, and its accessors follow it; renaming it changes
         * the property name seen by any code binding by name.
         */
        private String limt_number;
        /**
         * Limits are strings, so a minimum above a maximum is not rejected, and text comparison
         * misorders them, e.g. "9" ranks above "10".
         */
        private String max_number;


        private String min_number;
        /**
         * Times stay as raw strings; this class neither parses them nor checks that start precedes
         * end.
         */
        private String start_time;
        private String end_time;
        private String describe;
        /**
         * content, describe and logo are stored as given, with no trimming or length limit.
         */
        private String content;
        private String logo;
        private String status;
        private String purchase_amount;                             //认购金额
        private String rate;
        /**
         * Separate from purchase_amount; nothing here checks that this amount fits within it or
         * within balance.
         */
        private String my_purchase_amount;
        /**
         * balance is a String here, whereas BiBoxDetailBean holds its balance as a double, so code
         * moving values between the two must convert.
         */
        private String balance;
        /**
         * flag is an int that reads 0 until set; its meaning is not fixed by this class.
         */
        private int flag;

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getTotal_number() {
            return total_number;
        }

        public void setTotal_number(String total_number) {
            this.total_number = total_number;
        }

        public String getMy_purchase_amount() {
            return my_purchase_amount;
        }

        public void setMy_purchase_amount(String my_purchase_amount) {
            this.my_purchase_amount = my_purchase_amount;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getLimt_number() {
            return limt_number;
        }

        public void setLimt_number(String limt_number) {
            this.limt_number = limt_number;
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

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public int getStatus_id() {
            return status_id;
        }

        public void setStatus_id(int status_id) {
            this.status_id = status_id;
        }

        public String getPurchase_amount() {
            return purchase_amount;
        }

        public void setPurchase_amount(String purchase_amount) {
            this.purchase_amount = purchase_amount;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
