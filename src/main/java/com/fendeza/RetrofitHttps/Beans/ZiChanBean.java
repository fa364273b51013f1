/*
 * Gson fills type and message as strings by exact key name; the nested legalbalanceBean declares
 * no fields, so binding into it would read nothing.
 */
package com.fendeza.RetrofitHttps.Beans;

/** Reply of the assets call: a type code and the message. */
public class ZiChanBean {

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

    /** One fiat-account row; no reader takes a field from it yet. */
    public static class legalbalanceBean {
    }
}
