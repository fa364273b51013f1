/*
 * Event wrapping a single int value, fixed at construction and read through getSendContent.
 */
package com.fendeza.TSSocket;

public class ThemeMessagesEvent {

    private int sendContent;

    public ThemeMessagesEvent(int str) {
        this.sendContent = str;
    }

    public int getSendContent() {
        return sendContent;
    }
}
