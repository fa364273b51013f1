/*
 * Two String fields with no logic; the setter accepts any text, so nothing checks that message is
 * well formed before it is used.
 */
package com.fendeza.meililian.Bean;

/** Partner picture: the message is the image URL. */
public class PartnerPicBean {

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
