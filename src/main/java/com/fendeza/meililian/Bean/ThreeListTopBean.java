/*
 * Holds one order-book row with price and amount both kept as strings, so any numeric use must
 * parse them.
 */
package com.fendeza.meililian.Bean;

/** One order-book row: price and amount. */
public class ThreeListTopBean {

    private String price;
    private String number;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
