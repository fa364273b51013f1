/*
 * Holds one record as twelve String fields, among them price, number, total_number, deal_number,
 * total_price, and way together with way_int, each with a plain getter and setter. No value is
 * derived here: total_price is not computed from price and number, and deal_number is not checked
 * against total_number, so callers get back exactly what was set.
 */
package com.fendeza.exchange.entity.trade;

public class MyDelegateEntity {

    private String number;
    private String total_number;
    private String thisid;
    private String currency_name;
    /**
     * create_time is a String here, unlike the Object-typed create_time in ContractHoldItemEntity.
     */
    private String create_time;
    private String total_price;
    /**
     * way and way_int are both Strings set separately, so they can disagree, and converting
     * way_int to a number is left to the caller.
     */
    private String way;
    private String price;
    private String deal_number;
    private String legal_name;
    private String way_int;
    /**
     * account is stored and returned unchanged, with no format check.
     */
    private String account;

    public String getThisid() {
        return thisid;
    }

    public void setThisid(String thisid) {
        this.thisid = thisid;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTotal_number() {
        return total_number;
    }

    public void setTotal_number(String total_number) {
        this.total_number = total_number;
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

    public String getDeal_number() {
        return deal_number;
    }

    public void setDeal_number(String deal_number) {
        this.deal_number = deal_number;
    }

    public String getLegal_name() {
        return legal_name;
    }

    public void setLegal_name(String legal_name) {
        this.legal_name = legal_name;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public String getWay_int() {
        return way_int;
    }

    public void setWay_int(String way_int) {
        this.way_int = way_int;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
