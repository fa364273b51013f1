/*
 * A plain holder for a merchant ad list reply: a type string, and a message holding a count and
 * one page of ad entries. Every field is private and read or written only through its getter and
 * setter. Nothing is computed, checked or copied on the way.
 */
package com.fendeza.mvp.model.bean;

import com.fendeza.meililian.Bean.BusinessListBean;

import java.util.List;

/** A page of a merchant's ads. */
public class MyDianpuJiaoyiListResult {

    /**
     * Kept exactly as given; no code here reads or checks it.
     */
    private String type;
    private JiaoyiMessage message;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public JiaoyiMessage getMessage() {
        return message;
    }

    public void setMessage(JiaoyiMessage message) {
        this.message = message;
    }

    public static class JiaoyiMessage {

        /**
         * Held apart from data, so it need not equal the number of entries in data. It reads 0
         * until set.
         */
        private int count;
        /**
         * Null until set. The getter returns this same list, not a copy, so changes made through
         * it show in the bean.
         */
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
             * A number here, while MyOrderInfoResult holds its thisid as text, so passing it
             * between them needs a conversion.
             */
            private int thisid;
            private String currency_name;
            /**
             * Amounts and limits are strings, so no rounding happens here. Parse them before
             * comparing, for example min against max.
             */
            private String surplus_number;
            private String min;
            private String max;
            private String price;
            /**
             * Stays 0 until set, so an unset status cannot be told apart from a real 0.
             */
            private int status;
            /**
             * Reuses BusinessListBean's cashier entry type, so both replies share one shape for
             * these entries.
             */
            private List<BusinessListBean.MessageBean.DataBean.CashierTypeBean> cashier_type;

            public int getThisid() {
                return thisid;
            }

            public void setThisid(int thisid) {
                this.thisid = thisid;
            }

            public String getCurrency_name() {
                return currency_name;
            }

            public void setCurrency_name(String currency_name) {
                this.currency_name = currency_name;
            }

            public String getSurplus_number() {
                return surplus_number;
            }

            public void setSurplus_number(String surplus_number) {
                this.surplus_number = surplus_number;
            }

            public String getMin() {
                return min;
            }

            public void setMin(String min) {
                this.min = min;
            }

            public String getMax() {
                return max;
            }

            public void setMax(String max) {
                this.max = max;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public List<BusinessListBean.MessageBean.DataBean.CashierTypeBean> getCashier_type() {
                return cashier_type;
            }

            public void setCashier_type(List<BusinessListBean.MessageBean.DataBean.CashierTypeBean> cashier_type) {
                this.cashier_type = cashier_type;
            }
        }
    }
}
