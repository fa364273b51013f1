/*
 * Holds a list of shops under the same envelope shape: a type string and a MessageBean whose data
 * list holds one DataBean per shop. Each DataBean in turn holds a list of CashierTypeBean entries
 * that carry only a name. Reaching a payment type name means walking getMessage(), getData(), an
 * index, getCashier_type() and another index, and any link in that chain may be null when it was
 * never set.
 */
package com.fendeza.meililian.Bean;

import java.util.List;

/** A page of merchant shops, each with its accepted payment types. */
public class BusinessListBean {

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
         * The getter hands back this same List object and the setter keeps the caller's reference,
         * so changes made through either side show up in the other.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String thisid;
            /**
             * Limits and balances are Strings; the caller parses them before doing any arithmetic.
             */
            private String min_legal;
            private String name;
            private String lock_merchant_balance;
            private String create_time;
            private String currency_name;
            private String merchant_balance;
            /**
             * Null until set; a null list throws on size() or a for-each loop, while an empty one
             * does not, so callers check for null first.
             */
            private List<CashierTypeBean> cashier_type;

            public String getThisid() {
                return thisid;
            }

            public void setThisid(String thisid) {
                this.thisid = thisid;
            }

            public String getMin_legal() {
                return min_legal;
            }

            public void setMin_legal(String min_legal) {
                this.min_legal = min_legal;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLock_merchant_balance() {
                return lock_merchant_balance;
            }

            public void setLock_merchant_balance(String lock_merchant_balance) {
                this.lock_merchant_balance = lock_merchant_balance;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getCurrency_name() {
                return currency_name;
            }

            public void setCurrency_name(String currency_name) {
                this.currency_name = currency_name;
            }

            public String getMerchant_balance() {
                return merchant_balance;
            }

            public void setMerchant_balance(String merchant_balance) {
                this.merchant_balance = merchant_balance;
            }

            public List<CashierTypeBean> getCashier_type() {
                return cashier_type;
            }

            public void setCashier_type(List<CashierTypeBean> cashier_type) {
                this.cashier_type = cashier_type;
            }

            /**
             * Holds just a name; no id or account is stored here, only the label.
             */
            public static class CashierTypeBean {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
