/*
 * This is a plain two-string holder read by Gson; renaming either field would stop the matching
 * JSON key from binding, leaving it null.
 */
package com.fendeza.RetrofitHttps.Beans;

/** Reply: a type code and the message. */
public class C2CTiTleBean {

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
