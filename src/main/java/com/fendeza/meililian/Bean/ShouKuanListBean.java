/*
 * Wraps a type string and a list of MessageBean entries. Each entry holds seven String fields: an
 * id, a name, bank and account details, a type name, extra info and a pic. Accessors store and
 * return values unchanged, with no validation of any field.
 */
package com.fendeza.meililian.Bean;

import java.util.List;

/** The user's payment accounts. */
public class ShouKuanListBean {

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

        /**
         * Spelled thisId with a capital I, unlike the thisid fields elsewhere, and its accessors
         * are getThisId and setThisId; code that copies between these classes must use the
         * matching names.
         */
        private String thisId;
        private String name;
        private String bank_name;
        private String account;
        private String cashier_type_name;
        private String info;
        /**
         * Kept as a plain String; nothing here checks its form, and it is null when unset.
         */
        private String pic;

        public String getThisId() {
            return thisId;
        }

        public void setThisId(String thisId) {
            this.thisId = thisId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getCashier_type_name() {
            return cashier_type_name;
        }

        public void setCashier_type_name(String cashier_type_name) {
            this.cashier_type_name = cashier_type_name;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
