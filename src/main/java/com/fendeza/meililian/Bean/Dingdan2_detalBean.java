/*
 * Holds one order's details under the usual envelope: a type string and a MessageBean with the
 * order fields plus a list of UserCashierBean entries, each describing one payment account.
 * Callers reach an account through getMessage().getUser_cashier() and an index. All values are
 * Strings stored as given, so none of them is checked or converted here.
 */
package com.fendeza.meililian.Bean;

import java.util.List;

/** A fiat order's details with the seller's payment accounts. */
public class Dingdan2_detalBean {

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

        private String phone;
        /**
         * Price, number and total_price are separate Strings; nothing here derives total_price
         * from the other two, so a caller that needs them to agree must check it.
         */
        private String price;
        private String number;
        private String currency_name;
        private String create_time;
        /**
         * Held as a String here, while FaBiJiaoYiBean holds its thisid as an int, so passing an id
         * between the two needs a conversion.
         */
        private String thisid;
        private String total_price;
        /**
         * Null until set; the getter returns this same list, not a copy.
         */
        private List<UserCashierBean> user_cashier;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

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

        public String getThisid() {
            return thisid;
        }

        public void setThisid(String thisid) {
            this.thisid = thisid;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public List<UserCashierBean> getUser_cashier() {
            return user_cashier;
        }

        public void setUser_cashier(List<UserCashierBean> user_cashier) {
            this.user_cashier = user_cashier;
        }

        public static class UserCashierBean {

            /**
             * Kept as free text; no constant or enum here limits which values it may hold.
             */
            private String cashier_type;
            private String account;
            private String name;
            /**
             * A plain String; nothing here loads or checks what it points to.
             */
            private String pic;

            public String getCashier_type() {
                return cashier_type;
            }

            public void setCashier_type(String cashier_type) {
                this.cashier_type = cashier_type;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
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
        }
    }
}
