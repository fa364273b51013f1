/*
 * Subscription request that Gson turns into JSON with the fields socket_type and subscribed. A new
 * bean defaults to 1, a subscribe, and MyWebSocketClient sets 0 on the copies it sends to
 * unsubscribe.
 */
package com.fendeza.TSSocket;

public class SocketSendMessageBean {

    //socket_type : daymarket
    //subscribed : 1
    //socket_type  订阅内容
    //subscribed 是否订阅 0 or 1
    private String socket_type;
    private int subscribed = 1;


    public String getSocket_type() {
        return socket_type;
    }

    public void setSocket_type(String socket_type) {
        this.socket_type = socket_type;
    }

    public int getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(int subscribed) {
        this.subscribed = subscribed;
    }
}
