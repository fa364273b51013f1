/*
 * Holds a three-level reply as plain mutable fields: the top object carries a type string and a
 * list of MessageBean, each MessageBean carries a name and a list of DataBean, and each DataBean
 * carries a name, a legal_id and a list of ArrayBean rows. No method computes anything. Every
 * getter returns the stored value or list reference unchanged, and every setter replaces it
 * without checks. Callers therefore walk the nesting by chained getters and must handle null at
 * each level themselves.
 */
package com.fendeza.meililian.Bean;

import java.util.List;

/** Quotes grouped by category, then by legal currency. */
public class HangQing_Bean {

    /**
     * Kept as a String rather than an enum, so any value is accepted and callers compare it
     * themselves.
     */
    private String type;
    /**
     * Null until setMessage is called, so an empty list and a missing list are different states
     * here.
     */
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

    /**
     * One group in the top-level list, holding its own name and rows; it keeps no link back to the
     * outer object.
     */
    public static class MessageBean {

        private String name;
        private List<DataBean> data;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * A second-level grouping; its legal_id is an int, so a missing value reads as 0 rather
         * than null.
         */
        public static class DataBean {

            private String name;
            private int legal_id;
            /**
             * Stored and returned by reference, so changes made through getArray show up in this
             * DataBean.
             */
            private List<ArrayBean> array;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getLegal_id() {
                return legal_id;
            }

            public void setLegal_id(int legal_id) {
                this.legal_id = legal_id;
            }

            public List<ArrayBean> getArray() {
                return array;
            }

            public void setArray(List<ArrayBean> array) {
                this.array = array;
            }

            /**
             * One quote row; it repeats legal_id from its DataBean, and nothing here checks that
             * the two agree.
             */
            public static class ArrayBean {

                private int legal_id;
                private int currency_id;
                /**
                 * Price, volume and change figures are kept as Strings, so no number is parsed or
                 * rounded here and callers must parse them before doing arithmetic.
                 */
                private String change;
                private String volume;
                private String legal_name;
                private String now_cny_price;
                private String now_price;
                private String currency_name;
                /**
                 * An int id, so it reads 0 when never set.
                 */
                private int thisid;

                public int getLegal_id() {
                    return legal_id;
                }

                public void setLegal_id(int legal_id) {
                    this.legal_id = legal_id;
                }

                public int getCurrency_id() {
                    return currency_id;
                }

                public void setCurrency_id(int currency_id) {
                    this.currency_id = currency_id;
                }

                public String getChange() {
                    return change;
                }

                public void setChange(String change) {
                    this.change = change;
                }

                public String getVolume() {
                    return volume;
                }

                public void setVolume(String volume) {
                    this.volume = volume;
                }

                public String getLegal_name() {
                    return legal_name;
                }

                public void setLegal_name(String legal_name) {
                    this.legal_name = legal_name;
                }

                public String getNow_cny_price() {
                    return now_cny_price;
                }

                public void setNow_cny_price(String now_cny_price) {
                    this.now_cny_price = now_cny_price;
                }

                public String getNow_price() {
                    return now_price;
                }

                public void setNow_price(String now_price) {
                    this.now_price = now_price;
                }

                public String getCurrency_name() {
                    return currency_name;
                }

                public void setCurrency_name(String currency_name) {
                    this.currency_name = currency_name;
                }

                public int getThisid() {
                    return thisid;
                }

                public void setThisid(int thisid) {
                    this.thisid = thisid;
                }
            }
        }
    }
}
