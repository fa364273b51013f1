/*
 * Wraps one text frame received by MyWebSocketClient for posting on EventBus.
 */
package com.fendeza.TSSocket;

public class SendMessagesEvent {

    private String sendContent;

    public SendMessagesEvent(String str) {
        this.sendContent = str;
    }

    public String getSendContent() {
        return sendContent;
    }
}
