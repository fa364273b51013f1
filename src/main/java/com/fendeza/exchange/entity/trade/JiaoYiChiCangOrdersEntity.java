/*
 * A three-level reply. The top holds type and message; message splits into a hand summary and a
 * list wrapper, and the wrapper holds the order rows in data. JiaoYiJiLuListEntity reuses the row
 * class for its paged list, so changing its fields changes both replies. Ids, type and status are
 * ints, so a missing number reads as 0. Every money, price and time value is a string kept as set.
 */
package com.fendeza.exchange.entity.trade;

import java.util.List;

/** Lever positions with the account's totals. */
public class JiaoYiChiCangOrdersEntity {

    /**
     * The reply code is kept as text; this class does not interpret it.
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
         * Null until set; callers must check it before reading the totals.
         */
        private HandBean hand;
        /**
         * Despite its name this is a wrapper object, not a list; the rows are in its data field.
         */
        private ListBean list;

        public HandBean getHand() {
            return hand;
        }

        public void setHand(HandBean hand) {
            this.hand = hand;
        }

        public ListBean getList() {
            return list;
        }

        public void setList(ListBean list) {
            this.list = list;
        }

        /** Totals over all positions. */
        public static class HandBean {

            /**
             * Shares its name with the MessageBean field that holds it, so getHand().getHand()
             * reads this total.
             */
            private String hand;
            /**
             * Kept as text; no conversion or range check happens here.
             */
            private String hazard_rate;
            /**
             * Also text, so a sign or decimals come through exactly as set.
             */
            private String win_money;

            public String getHand() {
                return hand;
            }

            public void setHand(String hand) {
                this.hand = hand;
            }

            public String getHazard_rate() {
                return hazard_rate;
            }

            public void setHazard_rate(String hazard_rate) {
                this.hazard_rate = hazard_rate;
            }

            public String getWin_money() {
                return win_money;
            }

            public void setWin_money(String win_money) {
                this.win_money = win_money;
            }
        }

        public static class ListBean {

            /**
             * Null until set; code iterating it needs its own null check.
             */
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            /** One lever order; type 1 buy, 2 sell; status 0 pending, 1 open. */
            public static class DataBean {

                /**
                 * An int, so an unset id reads as 0.
                 */
                private int thisid;
                /**
                 * The default 0 matches neither 1 nor 2 from the codes above, so an unset row
                 * counts as neither buy nor sell.
                 */
                private int type;
                /**
                 * The default 0 means an unset status reads the same as pending.
                 */
                private int status;
                private String share;
                private String currency_name;
                private String legal_name;
                private String fact_profits;
                /**
                 * Entry price and current price sit side by side as strings; comparing them
                 * requires parsing both.
                 */
                private String price;
                private String now_price;
                /**
                 * The money-named fields are strings, so their decimal text is kept exactly as
                 * set, with no rounding.
                 */
                private String caution_money;
                private String stop_win_money;
                private String stop_lose_money;
                private String number;
                /**
                 * Time values are opaque strings; no format or time zone is assumed here.
                 */
                private String deal_time;
                private String trade_fee;
                private String handle_time;

                /**
                 * Accessors read and write the fields directly, with no copying, defaults or
                 * validation.
                 */
                public int getThisid() {
                    return thisid;
                }

                public void setThisid(int thisid) {
                    this.thisid = thisid;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getShare() {
                    return share;
                }

                public void setShare(String share) {
                    this.share = share;
                }

                public String getCurrency_name() {
                    return currency_name;
                }

                public void setCurrency_name(String currency_name) {
                    this.currency_name = currency_name;
                }

                public String getLegal_name() {
                    return legal_name;
                }

                public void setLegal_name(String legal_name) {
                    this.legal_name = legal_name;
                }

                public String getFact_profits() {
                    return fact_profits;
                }

                public void setFact_profits(String fact_profits) {
                    this.fact_profits = fact_profits;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getNow_price() {
                    return now_price;
                }

                public void setNow_price(String now_price) {
                    this.now_price = now_price;
                }

                public String getCaution_money() {
                    return caution_money;
                }

                public void setCaution_money(String caution_money) {
                    this.caution_money = caution_money;
                }

                public String getStop_win_money() {
                    return stop_win_money;
                }

                public void setStop_win_money(String stop_win_money) {
                    this.stop_win_money = stop_win_money;
                }

                public String getStop_lose_money() {
                    return stop_lose_money;
                }

                public void setStop_lose_money(String stop_lose_money) {
                    this.stop_lose_money = stop_lose_money;
                }

                public String getNumber() {
                    return number;
                }

                public void setNumber(String number) {
                    this.number = number;
                }

                public String getDeal_time() {
                    return deal_time;
                }

                public void setDeal_time(String deal_time) {
                    this.deal_time = deal_time;
                }

                public String getTrade_fee() {
                    return trade_fee;
                }

                public void setTrade_fee(String trade_fee) {
                    this.trade_fee = trade_fee;
                }

                public String getHandle_time() {
                    return handle_time;
                }

                public void setHandle_time(String handle_time) {
                    this.handle_time = handle_time;
                }
            }
        }
    }
}
