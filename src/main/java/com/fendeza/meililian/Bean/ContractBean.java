/*
 * Represents a paged list of records: a type string, then a message holding a count and a list of
 * DataBean rows, each with twenty-seven fields of money amounts, ids, flags and timestamps. Every
 * level is a static nested class with plain accessors, so rows are built and read independently,
 * and nothing recomputes one field from another.
 */
package com.fendeza.meililian.Bean;

import java.util.List;

public class ContractBean {

    private String type;
    /**
     * Null until set; check it before reading count or data.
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

    public static class MessageBean {

        /**
         * Stored separately from data, so nothing keeps it equal to data.size(); trust one or the
         * other, not both, when sizing a list.
         */
        private int count;
        /**
         * Null until set; an empty list and a null list are distinct cases for callers.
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

        /**
         * Not the same class as the top-level DataBean in this package: inside ContractBean the
         * simple name resolves to this nested type, while code elsewhere must write
         * ContractBean.MessageBean.DataBean or risk binding to the other one.
         */
        public static class DataBean {

            /**
             * Timestamps such as create_time, handle_time and deal_time are kept as raw strings
             * with no format check; order them only after parsing, since string order matches time
             * order only for a fixed-width format.
             */
            private String create_time;
            private int legal_id;
            private String legal_name;
            private String number;
            /**
             * Money fields are strings, so their exact text survives with no rounding; parse them,
             * for example with BigDecimal, before adding or comparing.
             */
            private String caution_money;
            private String stop_win_money;
            private String stop_lose_money;
            private int share;
            private int currency_id;
            private String currency_name;
            private int status;
            /**
             * overnight_money is text while overnight below is an int; the two are independent and
             * neither is derived from the other.
             */
            private String overnight_money;
            private int overnight;
            private String complete_time;
            private String update_time;
            /**
             * now_price and origin_price are both text; any price difference must be computed by
             * the caller after parsing both.
             */
            private String now_price;
            /**
             * Unlike the string money fields, this is an int, so it holds whole numbers only; a
             * fractional value cannot be stored here.
             */
            private int fact_profits;
            /**
             * An int defaulting to 0 when unset; any calculation that multiplies by it yields 0 in
             * that case.
             */
            private int multiple;
            private String trade_fee;
            private String origin_caution_money;
            private String origin_price;
            private String price;
            /**
             * This int type is a separate field from the outer String type, and its getter returns
             * int, so the two cannot be mixed up at compile time.
             */
            private int type;
            private String handle_time;
            private String deal_time;
            /**
             * Int flags such as settled, status and overnight read 0 when unset, which looks the
             * same as an explicit 0.
             */
            private int settled;
            /**
             * thisid is an int id; like legal_id and currency_id it defaults to 0.
             */
            private int thisid;

            /**
             * Accessors are grouped in a different order from the fields, which does not affect
             * behaviour.
             */
            public int getLegal_id() {
                return legal_id;
            }

            public void setLegal_id(int legal_id) {
                this.legal_id = legal_id;
            }

            public String getHandle_time() {
                return handle_time;
            }

            public void setHandle_time(String handle_time) {
                this.handle_time = handle_time;
            }

            public String getDeal_time() {
                return deal_time;
            }

            public void setDeal_time(String deal_time) {
                this.deal_time = deal_time;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getOrigin_caution_money() {
                return origin_caution_money;
            }

            public void setOrigin_caution_money(String origin_caution_money) {
                this.origin_caution_money = origin_caution_money;
            }

            public String getTrade_fee() {
                return trade_fee;
            }

            public void setTrade_fee(String trade_fee) {
                this.trade_fee = trade_fee;
            }

            public int getOvernight() {
                return overnight;
            }

            public void setOvernight(int overnight) {
                this.overnight = overnight;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getComplete_time() {
                return complete_time;
            }

            public void setComplete_time(String complete_time) {
                this.complete_time = complete_time;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getCaution_money() {
                return caution_money;
            }

            public void setCaution_money(String caution_money) {
                this.caution_money = caution_money;
            }

            public String getStop_lose_money() {
                return stop_lose_money;
            }

            public void setStop_lose_money(String stop_lose_money) {
                this.stop_lose_money = stop_lose_money;
            }

            public int getShare() {
                return share;
            }

            public void setShare(int share) {
                this.share = share;
            }

            public String getLegal_name() {
                return legal_name;
            }

            public void setLegal_name(String legal_name) {
                this.legal_name = legal_name;
            }

            public String getStop_win_money() {
                return stop_win_money;
            }

            public void setStop_win_money(String stop_win_money) {
                this.stop_win_money = stop_win_money;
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

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public int getSettled() {
                return settled;
            }

            public void setSettled(int settled) {
                this.settled = settled;
            }

            public int getMultiple() {
                return multiple;
            }

            public void setMultiple(int multiple) {
                this.multiple = multiple;
            }

            public int getFact_profits() {
                return fact_profits;
            }

            public void setFact_profits(int fact_profits) {
                this.fact_profits = fact_profits;
            }

            public String getNow_price() {
                return now_price;
            }

            public void setNow_price(String now_price) {
                this.now_price = now_price;
            }

            public String getOvernight_money() {
                return overnight_money;
            }

            public void setOvernight_money(String overnight_money) {
                this.overnight_money = overnight_money;
            }

            public String getOrigin_price() {
                return origin_price;
            }

            public void setOrigin_price(String origin_price) {
                this.origin_price = origin_price;
            }

            public int getCurrency_id() {
                return currency_id;
            }

            public void setCurrency_id(int currency_id) {
                this.currency_id = currency_id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
