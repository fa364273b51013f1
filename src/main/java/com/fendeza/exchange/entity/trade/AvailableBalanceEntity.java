/*
 * Holds two String amounts, change_price and legal_price, with plain getters and setters; both
 * stay null until set, and callers must parse them before calculating.
 */
package com.fendeza.exchange.entity.trade;

public class AvailableBalanceEntity {

    private String change_price, legal_price;

    public String getChange_price() {
        return change_price;
    }

    public void setChange_price(String change_price) {
        this.change_price = change_price;
    }

    public String getLegal_price() {
        return legal_price;
    }

    public void setLegal_price(String legal_price) {
        this.legal_price = legal_price;
    }
}
