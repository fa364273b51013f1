/*
 * Plain holder for a two-field reply. The getters return whatever the setters stored, with no
 * parsing or checks, so either value may be null.
 */
package com.fendeza.RetrofitHttps;

/** Generic reply of the address and work-order calls: a type code and the message text. */
public class IndexData {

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
