/*
 * Wraps a type String and a nested MessageBean of contract parameters: fees, spread, share limits,
 * scale values and the multiple_array and share_array lists. MessageBean matches
 * ContractInfoEntity field for field, except that price_scale and number_scale are int here and
 * read 0 rather than null when unset. The two classes share no type, so converting one to the
 * other means copying each field.
 */
package com.fendeza.exchange.entity.trade;

import java.util.List;

public class MatchInfoEntity {

    /**
     * message stays null until setMessage, so a call such as getMessage().getFee() must check it
     * for null first.
     */
    private MessageBean message;
    /**
     * type is stored as given; nothing here ties a particular type value to whether message is
     * set.
     */
    private String type;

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
     * Static nested, so it can be built on its own without a MatchInfoEntity instance.
     */
    public static class MessageBean {

        /**
         * multiple is not checked against multiple_array, and min_share and max_share are not
         * checked against each other.
         */
        private String multiple;
        private String max_share;
        private String fee;
        private String in_fee;
        private String spread;
        private String out_fee;
        private String min_share;
        /**
         * spread_type and spread are independent Strings; setting one does not change the other.
         */
        private String spread_type;
        private String share;
        private String share_number;
        private String thisid;
        private String overnight_fee;
        /**
         * int fields default to 0, so an unset scale cannot be told apart from an explicit 0,
         * whereas the same unset value in ContractInfoEntity would read null.
         */
        private int price_scale;
        private int number_scale;
        /**
         * The lists are returned by reference, not copied, so changes made through the getters
         * alter this bean.
         */
        private List<String> multiple_array;
        private List<String> share_array;

        public String getThisid() {
            return thisid;
        }

        public void setThisid(String thisid) {
            this.thisid = thisid;
        }

        public String getOvernight_fee() {
            return overnight_fee;
        }

        public void setOvernight_fee(String overnight_fee) {
            this.overnight_fee = overnight_fee;
        }

        public String getSpread_type() {
            return spread_type;
        }

        public void setSpread_type(String spread_type) {
            this.spread_type = spread_type;
        }

        public String getMax_share() {
            return max_share;
        }

        public void setMax_share(String max_share) {
            this.max_share = max_share;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getMultiple() {
            return multiple;
        }

        public void setMultiple(String multiple) {
            this.multiple = multiple;
        }

        public int getPrice_scale() {
            return price_scale;
        }

        public void setPrice_scale(int price_scale) {
            this.price_scale = price_scale;
        }

        public String getShare_number() {
            return share_number;
        }

        public void setShare_number(String share_number) {
            this.share_number = share_number;
        }

        public String getIn_fee() {
            return in_fee;
        }

        public void setIn_fee(String in_fee) {
            this.in_fee = in_fee;
        }

        public String getSpread() {
            return spread;
        }

        public void setSpread(String spread) {
            this.spread = spread;
        }

        public String getShare() {
            return share;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public int getNumber_scale() {
            return number_scale;
        }

        public void setNumber_scale(int number_scale) {
            this.number_scale = number_scale;
        }

        public String getOut_fee() {
            return out_fee;
        }

        public void setOut_fee(String out_fee) {
            this.out_fee = out_fee;
        }

        public String getMin_share() {
            return min_share;
        }

        public void setMin_share(String min_share) {
            this.min_share = min_share;
        }

        public List<String> getMultiple_array() {
            return multiple_array;
        }

        public void setMultiple_array(List<String> multiple_array) {
            this.multiple_array = multiple_array;
        }

        public List<String> getShare_array() {
            return share_array;
        }

        public void setShare_array(List<String> share_array) {
            this.share_array = share_array;
        }
    }
}
