/*
 * Two plain String fields with no logic; the setter takes any type text, so matching it against
 * "ok" is left to the caller.
 */
package com.fendeza.meililian.Bean;

/** Generic reply: a type code ("ok" or an error code) and the message text. */
public class ResetBean {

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
