/*
 * Holds the same eight String fields as TransactionEntity plus a ninth, content, with plain
 * getters and setters and no validation. The two classes share no supertype, so code that handles
 * both must map each one separately. All fields are Strings that read null until set, so values
 * such as last_price need parsing by the caller.
 */
package com.fendeza.exchange.entity.socket;

public class TransactionLeverEntity {

    /**
     * content has no link to the other fields; setting it changes none of them.
     */
    private String content, currency_id, legal_id, in, out, last_price, type, socket_type, area_id;

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCurrency_id() {
        return currency_id;
    }

    public void setCurrency_id(String currency_id) {
        this.currency_id = currency_id;
    }

    public String getIn() {
        return in;
    }

    public void setIn(String in) {
        this.in = in;
    }

    public String getLast_price() {
        return last_price;
    }

    public void setLast_price(String last_price) {
        this.last_price = last_price;
    }

    public String getLegal_id() {
        return legal_id;
    }

    public void setLegal_id(String legal_id) {
        this.legal_id = legal_id;
    }

    public String getOut() {
        return out;
    }

    public void setOut(String out) {
        this.out = out;
    }

    public String getSocket_type() {
        return socket_type;
    }

    public void setSocket_type(String socket_type) {
        this.socket_type = socket_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
