/*
 * Holds one row of quote data as a flat object with no envelope: int ids for the pair and the row,
 * and Strings for names, change, volume and two prices. Being flat, it has no getMessage() step to
 * null-check.
 */
package com.fendeza.meililian.Bean;

/** One quoted pair: ids, names, price, change and volume. */
public class HQArrayBean {

    /**
     * The ids are ints, so unset ones read as 0 rather than null.
     */
    private int legal_id;
    private int currency_id;
    /**
     * change stays text in whatever format it was set, so it must be cleaned up as needed before
     * parsing.
     */
    private String change;
    private String volume;
    private String legal_name;
    /**
     * now_cny_price and now_price are stored separately; nothing here converts one into the other.
     */
    private String now_cny_price;
    private String now_price;
    private String currency_name;
    private int thisid;

    public int getThisid() {
        return thisid;
    }

    public void setThisid(int thisid) {
        this.thisid = thisid;
    }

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

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getLegal_name() {
        return legal_name;
    }

    public void setLegal_name(String legal_name) {
        this.legal_name = legal_name;
    }

    public String getNow_cny_price() {
        return now_cny_price;
    }

    public void setNow_cny_price(String now_cny_price) {
        this.now_cny_price = now_cny_price;
    }

    public String getNow_price() {
        return now_price;
    }

    public void setNow_price(String now_price) {
        this.now_price = now_price;
    }

    public String getCurrency_name() {
        return currency_name;
    }

    public void setCurrency_name(String currency_name) {
        this.currency_name = currency_name;
    }
}
