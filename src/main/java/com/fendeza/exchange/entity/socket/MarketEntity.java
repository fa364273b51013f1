/*
 * Four strings with plain accessors. The two ids identify the pair and the other two fields carry
 * its latest numbers, all stored and returned unchanged.
 */
package com.fendeza.exchange.entity.socket;

/** One "daymarket" socket frame: a pair's new price and change. */
public class MarketEntity {

    private String currency_id;
    private String legal_id;
    private String now_price;
    /**
     * Sign and format are whatever was set; nothing here adds a percent or plus sign.
     */
    private String change;

    public String getCurrency_id() {
        return currency_id;
    }

    public void setCurrency_id(String currency_id) {
        this.currency_id = currency_id;
    }

    public String getLegal_id() {
        return legal_id;
    }

    public void setLegal_id(String legal_id) {
        this.legal_id = legal_id;
    }

    public String getNow_price() {
        return now_price;
    }

    public void setNow_price(String now_price) {
        this.now_price = now_price;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }
}
