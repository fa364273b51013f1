/*
 * Pairs a type string with a list of id-and-name entries, and both levels override toString so the
 * whole tree prints in one readable line.
 */
package com.fendeza.meililian.Bean;

import java.util.List;

public class BankTypebean {

    @Override
    public String toString() {
        // With type "x" and an ArrayList holding one entry of id 3 and name "y", this yields
        // BankTypebean{type='x', message=[MessageBean{cashier_type_id=3, cashier_type_name='y'}]};
        // a null list prints message=null.
        return "BankTypebean{" +
                "type='" + type + '\'' +
                ", message=" + message +
                '}';
    }

    private String type;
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
        @Override
        public String toString() {
            return "MessageBean{" +
                    "cashier_type_id=" + cashier_type_id +
                    ", cashier_type_name='" + cashier_type_name + '\'' +
                    '}';
        }

        /**
         * Unset ids read as 0, which cannot be told apart from a real id of 0.
         */
        private int cashier_type_id;
        private String cashier_type_name;

        public int getCashier_type_id() {
            return cashier_type_id;
        }

        public void setCashier_type_id(int cashier_type_id) {
            this.cashier_type_id = cashier_type_id;
        }

        public String getCashier_type_name() {
            return cashier_type_name;
        }

        public void setCashier_type_name(String cashier_type_name) {
            this.cashier_type_name = cashier_type_name;
        }
    }
}
