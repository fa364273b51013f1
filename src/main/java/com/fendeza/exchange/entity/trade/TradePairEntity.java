/*
 * Combines server quote fields with four values the app sets, all stored and returned unchanged by
 * plain accessors. The quote fields are strings, so callers parse now_price and change themselves.
 * position is an int that reads 0 until set, the same as a real first slot.
 */
package com.fendeza.exchange.entity.trade;

/** A trading pair with its latest quote; position, tradePairId, tradePairName and socketType are set by the app. */
public class TradePairEntity {

    private String currency_id;
    private String legal_id;
    private String currency_name;
    private String legal_name;
    /**
     * Overwriting this with a new quote leaves change untouched unless that is set too.
     */
    private String now_price;
    private String change;
    private int position;
    /**
     * Kept apart from currency_id and legal_id; nothing here derives one from the other, so both
     * must be set to stay consistent.
     */
    private String tradePairId;
    private String tradePairName;
    /**
     * Free text; no list of allowed values is checked.
     */
    private String socketType;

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

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTradePairId() {
        return tradePairId;
    }

    public void setTradePairId(String tradePairId) {
        this.tradePairId = tradePairId;
    }

    public String getTradePairName() {
        return tradePairName;
    }

    public void setTradePairName(String tradePairName) {
        this.tradePairName = tradePairName;
    }

    public String getSocketType() {
        return socketType;
    }

    public void setSocketType(String socketType) {
        this.socketType = socketType;
    }
}
