/*
 * Event carrying two int ids, legal_id and currency_id, together with their names. All four values
 * are set only in the constructor and read back through getters, with no setters to change them.
 */
package com.fendeza.TSSocket;

public class SendIdEvent {

    private int legal_id;
    private int currency_id;
    private String legal_Name;
    private String currency_Name;


    public SendIdEvent(int legal_id, int currency_id, String legal_Name, String currency_Name) {
        this.legal_id = legal_id;
        this.currency_id = currency_id;
        this.legal_Name = legal_Name;
        this.currency_Name = currency_Name;
    }

    public int getLegal_id() {
        return legal_id;
    }

    public int getCurrency_id() {
        return currency_id;
    }

    public String getLegal_Name() {
        return legal_Name;
    }

    public String getCurrency_Name() {
        return currency_Name;
    }
}
