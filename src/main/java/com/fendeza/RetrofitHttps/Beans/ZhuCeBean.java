/*
 * Gson fills both strings by exact key name, and message is kept as plain text, so whatever the
 * server sends arrives unchanged.
 */
package com.fendeza.RetrofitHttps.Beans;

/** Generic reply: a type code and the message text (the token after a login). */
public class ZhuCeBean {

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
