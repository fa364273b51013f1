/*
 * Holds three String values, win_money, hazard_rate and hand, with plain getters and setters; they
 * read null until set. This String hand is distinct from ContractHoldEntity's hand field, which
 * holds a whole ContractHoldInfoEntity.
 */
package com.fendeza.exchange.entity.trade;

public class ContractHoldInfoEntity {
    private String win_money;
    private String hazard_rate;
    private String hand;

    public String getWin_money() {
        return win_money;
    }

    public void setWin_money(String win_money) {
        this.win_money = win_money;
    }

    public String getHazard_rate() {
        return hazard_rate;
    }

    public void setHazard_rate(String hazard_rate) {
        this.hazard_rate = hazard_rate;
    }

    public String getHand() {
        return hand;
    }

    public void setHand(String hand) {
        this.hand = hand;
    }
}
