/*
 * Holds a list of purchases under the usual envelope; its MessageBean adds an int count beside the
 * data list of DataBean rows. Each row pairs purchase_number of purchase_currency_name with
 * pay_number of pay_currency_name, all as Strings.
 */
package com.fendeza.meililian.Bean;

import java.util.List;

/** A page of crowd-funding purchases. */
public class FoundListBean {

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
         * count is stored separately from data, and nothing here keeps it equal to
         * getData().size(), so a caller that needs both must read each.
         */
        private int count;
        private List<DataBean> data;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * periods and purchase_date are text, so sorting rows by them as Strings follows
             * character order, not numeric or date order.
             */
            private String periods;
            private String purchase_currency_name;
            private String purchase_date;
            private String purchase_number;
            /**
             * Paid and purchased amounts are separate Strings tied to their own currency names;
             * nothing here converts one to the other.
             */
            private String pay_number;
            private String pay_currency_name;

            public String getPeriods() {
                return periods;
            }

            public void setPeriods(String periods) {
                this.periods = periods;
            }

            public String getPurchase_currency_name() {
                return purchase_currency_name;
            }

            public void setPurchase_currency_name(String purchase_currency_name) {
                this.purchase_currency_name = purchase_currency_name;
            }

            public String getPurchase_date() {
                return purchase_date;
            }

            public void setPurchase_date(String purchase_date) {
                this.purchase_date = purchase_date;
            }

            public String getPurchase_number() {
                return purchase_number;
            }

            public void setPurchase_number(String purchase_number) {
                this.purchase_number = purchase_number;
            }

            public String getPay_number() {
                return pay_number;
            }

            public void setPay_number(String pay_number) {
                this.pay_number = pay_number;
            }

            public String getPay_currency_name() {
                return pay_currency_name;
            }

            public void setPay_currency_name(String pay_currency_name) {
                this.pay_currency_name = pay_currency_name;
            }
        }
    }
}
