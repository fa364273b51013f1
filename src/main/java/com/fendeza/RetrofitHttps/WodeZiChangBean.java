/*
 * Plain data holder for a response made of a type string and a message that groups balances into
 * three sections: change, legal and lever. Each section carries the same three String totals and a
 * list of per-currency entries. All three sections use the one entry class ChangeBean.BalanceBean,
 * so a field added there appears in every section. Every value, amounts and flags included, is a
 * String behind a getter and setter with no checks. Callers must parse the text before doing
 * arithmetic and must handle null for anything never set.
 */
package com.fendeza.RetrofitHttps;

import java.util.List;

public class WodeZiChangBean {

    /**
     * Null until setType is called; no set of allowed values is enforced.
     */
    private String type;
    /**
     * Null until set; reaching a section through getMessage().getChange() needs a null check at
     * each step.
     */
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

    /**
     * Holds the three sections side by side; any of them may be null independently of the others.
     */
    public static class MessageBean {
        private ChangeBean change;
        private LegalBean legal;
        private LeverBean lever;

        public ChangeBean getChange() {
            return change;
        }

        public void setChange(ChangeBean change) {
            this.change = change;
        }

        public LegalBean getLegal() {
            return legal;
        }

        public void setLegal(LegalBean legal) {
            this.legal = legal;
        }

        public LeverBean getLever() {
            return lever;
        }

        public void setLever(LeverBean lever) {
            this.lever = lever;
        }

        /**
         * Same fields as ChangeBean but a separate class, so a LeverBean cannot be passed where a
         * ChangeBean is expected even though the shapes match.
         */
        public static class LeverBean {
            private String total;
            private String total_rate;
            private String total_btc;
            /**
             * Entries reuse ChangeBean.BalanceBean rather than a class of their own, so every
             * section shares one entry shape.
             */
            private List<ChangeBean.BalanceBean> balance;

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getTotal_rate() {
                return total_rate;
            }

            public void setTotal_rate(String total_rate) {
                this.total_rate = total_rate;
            }

            public String getTotal_btc() {
                return total_btc;
            }

            public void setTotal_btc(String total_btc) {
                this.total_btc = total_btc;
            }

            public List<ChangeBean.BalanceBean> getBalance() {
                return balance;
            }

            /**
             * Stores the given list reference without copying, so later changes to the caller's
             * list show through getBalance, and the reverse.
             */
            public void setBalance(List<ChangeBean.BalanceBean> balance) {
                this.balance = balance;
            }

        }

        /**
         * A third copy of the same four fields; adding a field to one section class does not add
         * it to the other two.
         */
        public static class LegalBean {
            private String total;
            private String total_rate;
            private String total_btc;
            private List<ChangeBean.BalanceBean> balance;

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getTotal_rate() {
                return total_rate;
            }

            public void setTotal_rate(String total_rate) {
                this.total_rate = total_rate;
            }

            public String getTotal_btc() {
                return total_btc;
            }

            public void setTotal_btc(String total_btc) {
                this.total_btc = total_btc;
            }

            public List<ChangeBean.BalanceBean> getBalance() {
                return balance;
            }

            public void setBalance(List<ChangeBean.BalanceBean> balance) {
                this.balance = balance;
            }

        }

        /**
         * The section class whose nested BalanceBean the other two sections also use for their
         * entries.
         */
        public static class ChangeBean {
            /**
             * Totals are kept as text, e.g. "12.5", and nothing here checks them against the sum
             * of the entries.
             */
            private String total;
            private String total_rate;
            private String total_btc;
            /**
             * Null until setBalance is called, not an empty list, so iterating over it needs a
             * null check first.
             */
            private List<BalanceBean> balance;

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getTotal_rate() {
                return total_rate;
            }

            public void setTotal_rate(String total_rate) {
                this.total_rate = total_rate;
            }

            public String getTotal_btc() {
                return total_btc;
            }

            public void setTotal_btc(String total_btc) {
                this.total_btc = total_btc;
            }

            public List<BalanceBean> getBalance() {
                return balance;
            }

            public void setBalance(List<BalanceBean> balance) {
                this.balance = balance;
            }

            /**
             * One currency's entry with twenty String fields; flags such as is_recharge, is_legal
             * and is_take are held as text rather than booleans.
             */
            public static class BalanceBean {
                private String currency_id;
                private String is_recharge;
                private String status;
                private String min_take_number;
                private String rate_balance;
                private String rate_type;
                /**
                 * Named like the list field of the enclosing sections, but here getBalance returns
                 * a String, not a List.
                 */
                private String balance;
                private String min_number;
                private String lock_balance;
                private String usdt_balance;
                private String btc_balance;
                private String thisid;
                private String address;
                private String currency_name;
                private String is_legal;
                private String is_take;
                private String take_rate;
                /**
                 * Kept apart from lock_balance; nothing here combines the two or relates either
                 * one to balance.
                 */
                private String system_lock_balance;
                private String memo;
                /**
                 * memo and memo_show are independent strings; setting one never touches the other.
                 */
                private String memo_show;

                public String getMemo_show() {
                    return memo_show;
                }

                public void setMemo_show(String memo_show) {
                    this.memo_show = memo_show;
                }

                public String getMemo() {
                    return memo;
                }

                public void setMemo(String memo) {
                    this.memo = memo;
                }

                public String getIs_take() {
                    return is_take;
                }

                public void setIs_take(String is_take) {
                    this.is_take = is_take;
                }

                public String getTake_rate() {
                    return take_rate;
                }

                public void setTake_rate(String take_rate) {
                    this.take_rate = take_rate;
                }

                public String getSystem_lock_balance() {
                    return system_lock_balance;
                }

                public void setSystem_lock_balance(String system_lock_balance) {
                    this.system_lock_balance = system_lock_balance;
                }

                public String getIs_legal() {
                    return is_legal;
                }

                public void setIs_legal(String is_legal) {
                    this.is_legal = is_legal;
                }

                public String getCurrency_name() {
                    return currency_name;
                }

                public void setCurrency_name(String currency_name) {
                    this.currency_name = currency_name;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public String getThisid() {
                    return thisid;
                }

                public void setThisid(String thisid) {
                    this.thisid = thisid;
                }

                public String getBtc_balance() {
                    return btc_balance;
                }

                public void setBtc_balance(String btc_balance) {
                    this.btc_balance = btc_balance;
                }

                public String getRate_type() {
                    return rate_type;
                }

                public void setRate_type(String rate_type) {
                    this.rate_type = rate_type;
                }

                /**
                 * Returns the text exactly as set, so "0.0010" stays "0.0010" and string
                 * comparison differs from numeric comparison.
                 */
                public String getBalance() {
                    return balance;
                }

                public void setBalance(String balance) {
                    this.balance = balance;
                }

                public String getMin_number() {
                    return min_number;
                }

                public void setMin_number(String min_number) {
                    this.min_number = min_number;
                }

                public String getLock_balance() {
                    return lock_balance;
                }

                public void setLock_balance(String lock_balance) {
                    this.lock_balance = lock_balance;
                }

                public String getUsdt_balance() {
                    return usdt_balance;
                }

                public void setUsdt_balance(String usdt_balance) {
                    this.usdt_balance = usdt_balance;
                }

                public String getCurrency_id() {
                    return currency_id;
                }

                public void setCurrency_id(String currency_id) {
                    this.currency_id = currency_id;
                }

                public String getIs_recharge() {
                    return is_recharge;
                }

                public void setIs_recharge(String is_recharge) {
                    this.is_recharge = is_recharge;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getMin_take_number() {
                    return min_take_number;
                }

                public void setMin_take_number(String min_take_number) {
                    this.min_take_number = min_take_number;
                }

                public String getRate_balance() {
                    return rate_balance;
                }

                /**
                 * Like every setter here, stores the value as given with no trimming or parsing,
                 * so an empty string and null stay distinct.
                 */
                public void setRate_balance(String rate_balance) {
                    this.rate_balance = rate_balance;
                }
            }
        }
    }
}
