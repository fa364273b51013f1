/*
 * Holds one update as five flat fields: two int ids that name the pair and three price and change
 * values kept as Strings. Nothing is derived or checked; each setter overwrites its field and each
 * getter returns it as stored.
 */
package com.fendeza.meililian.Bean;

/** One "daymarket" socket frame: a pair's new price and change. */
public class HomeSortSocketBean {

    /**
     * Defaults to 0 when absent, like currency_id.
     */
    private int legal_id;
    private int currency_id;
    private String change;
    private String now_price;
    private String now_cny_price;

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

    public String getNow_price() {
        return now_price;
    }

    public void setNow_price(String now_price) {
        this.now_price = now_price;
    }

    public String getNow_cny_price() {
        return now_cny_price;
    }

    public void setNow_cny_price(String now_cny_price) {
        this.now_cny_price = now_cny_price;
    }
}
