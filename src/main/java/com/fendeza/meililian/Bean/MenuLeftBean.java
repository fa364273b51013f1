/*
 * Two plain String fields with no logic; both start null and setters overwrite them without
 * checks, so callers must test for null.
 */
package com.fendeza.meililian.Bean;

/** Reply of the side menu pairs: a type code and the message. */
public class MenuLeftBean {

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
