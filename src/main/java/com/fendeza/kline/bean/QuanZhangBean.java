/*
 * Plain data holder with getters and setters only; both fields stay null until set, and message is
 * kept as raw text.
 */
package com.fendeza.kline.bean;

/** Reply of the deal info call: a type code and the message. */
public class QuanZhangBean {

    private String type;
    private String message;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
