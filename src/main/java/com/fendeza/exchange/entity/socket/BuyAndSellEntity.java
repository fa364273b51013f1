/*
 * Three text fields with plain accessors. Price, amount and share are never parsed here, so a
 * caller must convert them before sizing or sorting rows.
 */
package com.fendeza.exchange.entity.socket;

/** One order-book row; percentage is the depth share, a fraction such as "0.25". */
public class BuyAndSellEntity {

    private String price;
    private String number;
    /**
     * Kept unparsed; null if never set.
     */
    private String percentage;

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

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }
}
