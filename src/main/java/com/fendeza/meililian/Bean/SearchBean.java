/*
 * Nests a type string and a message object holding two lists, nation and cashier, whose entries
 * share the same shape: a String id and a name. The two entry classes are still separate types, so
 * one list cannot be assigned to the other. Accessors only store and return values.
 */
package com.fendeza.meililian.Bean;

import java.util.List;

/** Filter choices for fiat ads (legal/search): nations and payment types, with their ids. */
public class SearchBean {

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
         * Each list is stored by reference and may be null independently of the other.
         */
        private List<NationBean> nation;
        private List<CashierBean> cashier;

        public List<NationBean> getNation() {
            return nation;
        }

        public void setNation(List<NationBean> nation) {
            this.nation = nation;
        }

        public List<CashierBean> getCashier() {
            return cashier;
        }

        public void setCashier(List<CashierBean> cashier) {
            this.cashier = cashier;
        }

        public static class NationBean {

            /**
             * The id is a String here, so it is passed on as text without any numeric parse.
             */
            private String thisid;
            private String name;

            public String getThisid() {
                return thisid;
            }

            public void setThisid(String thisid) {
                this.thisid = thisid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class CashierBean {

            /**
             * Same shape as NationBean's thisid; values from the two lists are not checked against
             * each other.
             */
            private String thisid;
            private String name;

            public String getThisid() {
                return thisid;
            }

            public void setThisid(String thisid) {
                this.thisid = thisid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
