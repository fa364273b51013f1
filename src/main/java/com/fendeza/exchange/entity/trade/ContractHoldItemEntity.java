/*
 * Holds one row of the data list in ContractHoldEntity's ContractHoldList as a flat set of prices,
 * amounts, fees, share and multiple values, status strings and timestamps. Every field except
 * create_time is a String with no parsing or validation, so callers must convert prices or amounts
 * before doing arithmetic. Any field reads null until its setter runs.
 */
package com.fendeza.exchange.entity.trade;

public class ContractHoldItemEntity {

    /**
     * The four time fields, complete_time, update_time, deal_time and handle_time, are free-form
     * Strings; nothing enforces any order between them.
     */
    private String complete_time;
    /**
     * price, now_price and origin_price are independent Strings; updating now_price does not
     * recompute fact_profits or any other field.
     */
    private String price;
    /**
     * caution_money and origin_caution_money are separate fields, so changing one leaves the other
     * as it was.
     */
    private String caution_money;
    /**
     * stop_lose_money and stop_win_money are not checked against price or against each other, and
     * an unset value stays null rather than 0.
     */
    private String stop_lose_money;
    private String share;
    private String legal_name;
    private String stop_win_money;
    private String currency_name;
    /**
     * thisid is a String here, while BannerEntity and BiboxListEntity.DataBean store thisid as
     * int, so matching ids across those classes needs a conversion.
     */
    private String thisid;
    /**
     * create_time is the only field typed Object, so whatever value is assigned keeps its own
     * runtime type.
     */
    private Object create_time;
    private String settled;
    /**
     * multiple is a String, so for example "10" has to be parsed to the number 10 before it can be
     * used in a calculation.
     */
    private String multiple;
    private String fact_profits;
    private String now_price;
    /**
     * overnight and overnight_money are stored separately, and neither is derived from the other.
     */
    private String overnight_money;
    private String origin_price;
    private String currency_id;
    private String status;
    private String number;
    private String trade_fee;
    private String overnight;
    private String update_time;
    private String origin_caution_money;
    private String type;
    private String deal_time;
    private String handle_time;
    private String legal_id;
    private String yugu;

    public String getYugu() {
        return yugu;
    }

    public void setYugu(String yugu) {
        this.yugu = yugu;
    }

    public String getLegal_id() {
        return legal_id;
    }

    public void setLegal_id(String legal_id) {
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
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

    public String getOvernight() {
        return overnight;
    }

    public void setOvernight(String overnight) {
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

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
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

    public String getThisid() {
        return thisid;
    }

    public void setThisid(String thisid) {
        this.thisid = thisid;
    }

    /**
     * Callers must check or cast the result; a cast to String throws ClassCastException if a value
     * of another type was stored.
     */
    public Object getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Object create_time) {
        this.create_time = create_time;
    }

    public String getSettled() {
        return settled;
    }

    public void setSettled(String settled) {
        this.settled = settled;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public String getFact_profits() {
        return fact_profits;
    }

    public void setFact_profits(String fact_profits) {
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

    public String getCurrency_id() {
        return currency_id;
    }

    public void setCurrency_id(String currency_id) {
        this.currency_id = currency_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
