/*
 * A plain holder for one order reply: a type string, and a message carrying the order's figures,
 * status and time. The message also holds the list of payment accounts, user_cashier, attached to
 * the order. Every member is a private field with one getter and one setter. Nothing is computed,
 * checked or copied, so any validation or formatting of these values happens in the code that
 * reads them.
 */
package com.fendeza.mvp.model.bean;

import java.util.List;

/** One fiat order with the payment accounts to pay into. */
public class MyOrderInfoResult {

    /**
     * Kept exactly as given; no code here reads or checks it.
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

    public static class MessageBean {

        /**
         * Text here, while MyOrderListResult and MyDianpuJiaoyiListResult hold thisid as an int.
         * Moving the value between them needs a conversion.
         */
        private String thisid;
        /**
         * Reads 0 until set, the int default, so unset and a real 0 look the same.
         */
        private int status;
        /**
         * The money figures are strings, so they keep their exact text. Any sum, comparison or
         * display rounding must parse them first.
         */
        private String total_price;
        private String price;
        private String money_short;
        private String currency_name;
        /**
         * Plain text; no date parsing or time zone handling happens here.
         */
        private String create_time;
        private String number;
        /**
         * Null until set. The getter hands out this list itself, so changes made to it show in the
         * bean.
         */
        private List<UserCashierBean> user_cashier;

        public String getThisid() {
            return thisid;
        }

        public void setThisid(String thisid) {
            this.thisid = thisid;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMoney_short() {
            return money_short;
        }

        public void setMoney_short(String money_short) {
            this.money_short = money_short;
        }

        public String getCurrency_name() {
            return currency_name;
        }

        public void setCurrency_name(String currency_name) {
            this.currency_name = currency_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public List<UserCashierBean> getUser_cashier() {
            return user_cashier;
        }

        public void setUser_cashier(List<UserCashierBean> user_cashier) {
            this.user_cashier = user_cashier;
        }

        public static class UserCashierBean {

            /**
             * A plain String here. MyDianpuJiaoyiListResult uses a list of BusinessListBean's
             * CashierTypeBean objects under the same field name.
             */
            private String cashier_type;
            private String bank_name;
            private String address;
            private String name;
            /**
             * Only a string; no image is loaded or checked here.
             */
            private String pic;
            /**
             * The account text is kept as given, with no masking. StringUtil's masking helpers are
             * separate calls.
             */
            private String account;
            private String info;

            public String getCashier_type() {
                return cashier_type;
            }

            public void setCashier_type(String cashier_type) {
                this.cashier_type = cashier_type;
            }

            public String getBank_name() {
                return bank_name;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }
        }
    }
}
