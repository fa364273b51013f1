/*
 * A lazily created singleton WebSocket client connects to one fixed server URI and hands every
 * received text frame to EventBus as a SendMessagesEvent and then to Socket.INSTANCE. All
 * connection upkeep runs through one Handler: onOpen starts a ping loop and a delayed resubscribe,
 * and onClose schedules a reconnect attempt. Three subscription channels each keep a "new" bean
 * with subscribed 1 and an "old" bean with the same socket_type and subscribed 0. Switching a
 * channel sends the old bean first as the unsubscribe, then the new one, and then copies the new
 * type into the old bean. The public send methods store state and post to the Handler, which does
 * the sending.
 */
package com.fendeza.TSSocket;

import com.fendeza.RetrofitHttps.Urls;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.fendeza.mvp.utils.LogUtil;

import java.net.URI;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.handshake.ServerHandshake;

/**
 * webSocket的链接
 */

public class MyWebSocketClient extends WebSocketClient {
    private Context mContext;
    /**
     * Delay in milliseconds before a reconnect attempt after onClose; onOpen sets it back to 500,
     * and no other shown code changes it.
     */
    private static int RECONNECT_DELAYED_TIME = 500;
    private SocketSendMessageBean messageOldBean;//当前记录的旧订阅
    private SocketSendMessageBean messageNewBean;//最新订阅
    private SocketSendMessageBean messageOldBeanHeyueXiadan;//当前记录的旧订阅(交易)
    private SocketSendMessageBean messageNewBeanHeyueXiadan;//最新订阅(交易)
    private SocketSendMessageBean messageOldBeanHeyueChiCang;//当前记录的旧订阅(持仓)
    private SocketSendMessageBean messageNewBeanHeyueChiCang;//最新订阅(持仓)


    /**
     * Default subscription sent on each MSG_CON once the socket is open; it has the same JSON
     * shape as a SocketSendMessageBean with subscribed 1.
     */
    private static String daymarket = "{\"socket_type\":\"daymarket\",\"subscribed\":1}";
    /**
     * The one shared instance; the Handler calls through it rather than through its enclosing
     * object.
     */
    private static MyWebSocketClient mInstance;
    /**
     * Codes for Message.what, each handled by one case in mHandler.
     */
    private final static int MSG_EMPTY = 1;//重连
    private final static int MSG_HEART = 2;//心跳
    private final static int MSG_CON = 3;//交易信息相关
    private final static int MSG_BI_BI = 4;//法币交易
    private final static int MSG_XIA_DAN = 5;//法币订阅下单
    private final static int MSG_CHI_CANG = 6;//法币订阅持仓
    private final static int MSG_CONNECT = 7;//连接

    /**
     * Counts reconnect() calls since the last successful open; it is reset in onOpen and only
     * logged.
     */
    private static int webSocketConnectNumber;

    /**
     * The URI comes from Urls.at applied to a fixed address, so every instance targets the same
     * server.
     */
    private MyWebSocketClient(Context context) {
        super(URI.create(Urls.at("wss://socket.trade.example/ws")));
        this.mContext = context;
    }

    /**
     * Double-checked locking creates the instance once; the context from the first call is kept
     * and later contexts are ignored.
     */
    public static MyWebSocketClient getInstance(Context context) {
        if (mInstance == null) {
            synchronized (MyWebSocketClient.class) {
                if (mInstance == null) {
                    mInstance = new MyWebSocketClient(context);
                }
            }
        }
        return mInstance;
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        LogUtil.i( "WebSocket","...WebSocketClient...onOpen...");
        webSocketConnectNumber = 0;
        RECONNECT_DELAYED_TIME = 500;
        mHandler.removeMessages(MSG_EMPTY);
        //发送第一次心跳包
        mHandler.removeMessages(MSG_HEART);
        mHandler.sendEmptyMessageDelayed(MSG_HEART, 20 * 1000);
        //发送法币交易时的默认订阅
        mHandler.removeMessages(MSG_CON);
        mHandler.sendEmptyMessageDelayed(MSG_CON, 5 * 1000);
    }


    @Override
    public void onMessage(String message) {
        LogUtil.i( "WebSocket","...WebSocketClient...onMessage..." + message);
        EventBus.getDefault().post(new SendMessagesEvent(message));
        Socket.INSTANCE.receive(message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        LogUtil.i( "WebSocket","...WebSocketClient...onClose...code=" + code +
                " reason=" + reason + " remote=" + remote);
        mHandler.removeMessages(MSG_HEART);
        mHandler.removeMessages(MSG_EMPTY);
        mHandler.sendEmptyMessageDelayed(MSG_EMPTY, RECONNECT_DELAYED_TIME);
    }

    @Override
    public void onError(Exception ex) {
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the instance, so all
     * cases below run in order on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A never-connected socket gets its first connect() through MSG_CONNECT, while a
                // closed or closing one calls reconnect() and bumps the counter. In any other
                // state nothing is done, and no further retry is queued from here.
                case MSG_EMPTY: {
                    LogUtil.i( "WebSocket", "WebSocketConnectNumber = " + webSocketConnectNumber);
                    if (mInstance != null) {
                        ReadyState mReady = mInstance.getReadyState();
                        if (mReady.equals(ReadyState.NOT_YET_CONNECTED)) {
                            socketConnect();
                            LogUtil.i( "WebSocket", "WebSocket = " + "connect");
                        }else if (mReady.equals(ReadyState.CLOSED) || mReady.equals(ReadyState.CLOSING)) {
                            mInstance.reconnect();
                            LogUtil.i( "WebSocket", "WebSocket = " + "reconnect");
                            webSocketConnectNumber++;
                        }
                    }
                    break;
                }
                // The first ping fires 20 s after open, then the finally block reschedules it
                // every 10 s whether the ping succeeded or not, so pings fall at 20, 30, 40 s and
                // so on. A failed ping triggers reconnect().
                case MSG_HEART: {
                    //发送心跳包
                    try {
                        mInstance.sendPing();
                        LogUtil.i( "WebSocket", "WebSocket = " + "sendPing");
                    } catch (Exception e) {
                        e.printStackTrace();
                        mInstance.reconnect();
                        LogUtil.i( "WebSocket", "WebSocket = " + "reconnect");

                    } finally {
                        mHandler.removeMessages(MSG_HEART);
                        mHandler.sendEmptyMessageDelayed(MSG_HEART, 10 * 1000);
                    }
                    break;
                }
                // Polls every 5 s until the socket is OPEN, then sends daymarket and replays each
                // channel's latest subscription. Each replayed channel gets its old bean set to
                // that type with subscribed 0, so a later switch first unsubscribes what was just
                // sent.
                case MSG_CON:

                    //判断连接状态
                    ReadyState mReady = mInstance.getReadyState();
                    //判断是否已链接成功
                    if (!mReady.equals(ReadyState.OPEN)) {
                        //如果未连接成功，重新调用该方法
                        mHandler.removeMessages(MSG_CON);
                        mHandler.sendEmptyMessageDelayed(MSG_CON, 5 * 1000);
                    } else {
                        //默认订阅
                        MyWebSocketClient.this.sendMessage(daymarket);
                        if (messageNewBean != null) {
                            MyWebSocketClient.this.sendMessage(new Gson().toJson(messageNewBean));
                            if (messageOldBean == null)
                                messageOldBean = new SocketSendMessageBean();
                            messageOldBean.setSocket_type(messageNewBean.getSocket_type());
                            messageOldBean.setSubscribed(0);
                        }
                        if (messageNewBeanHeyueXiadan != null) {
                            MyWebSocketClient.this.sendMessage(new Gson().toJson(messageNewBeanHeyueXiadan));
                            if (messageOldBeanHeyueXiadan == null)
                                messageOldBeanHeyueXiadan = new SocketSendMessageBean();
                            messageOldBeanHeyueXiadan.setSocket_type(messageNewBeanHeyueXiadan.getSocket_type());
                            messageOldBeanHeyueXiadan.setSubscribed(0);
                        }
                        if (messageNewBeanHeyueChiCang != null) {
                            MyWebSocketClient.this.sendMessage(new Gson().toJson(messageNewBeanHeyueChiCang));
                            if (messageOldBeanHeyueChiCang == null)
                                messageOldBeanHeyueChiCang = new SocketSendMessageBean();
                            messageOldBeanHeyueChiCang.setSocket_type(messageNewBeanHeyueChiCang.getSocket_type());
                            messageOldBeanHeyueChiCang.setSubscribed(0);
                        }
                    }
                    break;
                // Requires messageNewBean to be set, which sendJiaoYiDuiMessage does before
                // posting. Example: moving from type "a" to "b" sends {a,0}, then {b,1}, and the
                // old bean becomes {b,0}.
                case MSG_BI_BI://法币
                    if (messageOldBean != null)
                        //发送老的行情信息
                        mInstance.send(new Gson().toJson(messageOldBean));
                    //订阅法币新行情信息
                    mInstance.send(new Gson().toJson(messageNewBean));
                    if (messageOldBean == null) {
                        messageOldBean = new SocketSendMessageBean();
                    }
                    messageOldBean.setSocket_type(messageNewBean.getSocket_type());
                    messageOldBean.setSubscribed(0);

                    break;
                // Same switch sequence as MSG_BI_BI, using the order-channel pair of beans.
                case MSG_XIA_DAN://下单
                    if (messageOldBeanHeyueXiadan != null)
                        //发送老的行情信息
                        mInstance.send(new Gson().toJson(messageOldBeanHeyueXiadan));
                    //订阅法币新行情信息
                    mInstance.send(new Gson().toJson(messageNewBeanHeyueXiadan));
                    if (messageOldBeanHeyueXiadan == null) {
                        messageOldBeanHeyueXiadan = new SocketSendMessageBean();
                    }
                    messageOldBeanHeyueXiadan.setSocket_type(messageNewBeanHeyueXiadan.getSocket_type());
                    messageOldBeanHeyueXiadan.setSubscribed(0);
                    break;
                // Same switch sequence as MSG_BI_BI, using the position-channel pair of beans.
                case MSG_CHI_CANG://持仓
                    if (messageOldBeanHeyueChiCang != null)
                        //发送老的行情信息
                        mInstance.send(new Gson().toJson(messageOldBeanHeyueChiCang));
                    //订阅法币新行情信息
                    mInstance.send(new Gson().toJson(messageNewBeanHeyueChiCang));
                    if (messageOldBeanHeyueChiCang == null) {
                        messageOldBeanHeyueChiCang = new SocketSendMessageBean();
                    }
                    messageOldBeanHeyueChiCang.setSocket_type(messageNewBeanHeyueChiCang.getSocket_type());
                    messageOldBeanHeyueChiCang.setSubscribed(0);
                    break;
                // connect() is only called from NOT_YET_CONNECTED, because the library allows a
                // single connect() per client and throws IllegalStateException on a repeat, which
                // is caught here.
                case MSG_CONNECT://连接
                    if(mInstance.getReadyState().equals(ReadyState.NOT_YET_CONNECTED)){
                        try {
                            mInstance.connect();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                        LogUtil.i( "WebSocket", "WebSocket = " + "connect");
                    }
                    break;
            }
        }
    };

    //用于连接服务器
    public void socketConnect() {
        mHandler.sendEmptyMessage(MSG_CONNECT);
    }

    //用于发送消息
    public void sendMessage(String str) {
        ReadyState mReady = mInstance.getReadyState();
        //判断是否已链接成功
        if (mReady.equals(ReadyState.OPEN)) {
            mInstance.send(str);
        }
    }

    /**
     * The same bean object is reused, so each call overwrites the type. When the socket is not
     * open, only the state is stored, and MSG_CON sends it after the next open.
     */
    public void sendJiaoYiDuiMessage(String socket_type) {
        if (messageNewBean == null)
            messageNewBean = new SocketSendMessageBean();
        messageNewBean.setSocket_type(socket_type);
        messageNewBean.setSubscribed(1);
        ReadyState mReady = mInstance.getReadyState();
        if (mReady.equals(ReadyState.OPEN))
            mHandler.sendEmptyMessage(MSG_BI_BI);
    }

    //用于退订交易对
    public void sendJiaoYiDui_TuiDingMessage() {
        ReadyState mReady = mInstance.getReadyState();
        //判断是否已链接成功
        if (mReady.equals(ReadyState.OPEN) && messageOldBean != null) {
            mInstance.send(new Gson().toJson(messageOldBean));
        }
    }

    //用于发送下单
    public void sendHeyueXiadanMessage(String socket_type) {
        if (messageNewBeanHeyueXiadan == null)
            messageNewBeanHeyueXiadan = new SocketSendMessageBean();
        messageNewBeanHeyueXiadan.setSocket_type(socket_type);
        messageNewBeanHeyueXiadan.setSubscribed(1);
        ReadyState mReady = mInstance.getReadyState();
        if (mReady.equals(ReadyState.OPEN))
            mHandler.sendEmptyMessage(MSG_XIA_DAN);
    }

    //用于退订下单
    public void sendHeyueXiadan_TuiDingMessage() {
        ReadyState mReady = mInstance.getReadyState();
        //判断是否已链接成功
        if (mReady.equals(ReadyState.OPEN) && messageOldBeanHeyueXiadan != null) {
            mInstance.send(new Gson().toJson(messageOldBeanHeyueXiadan));
        }
    }

    //用于发送持仓
    public void sendHeyueChiCangMessage(String socket_type) {
        if (messageNewBeanHeyueChiCang == null)
            messageNewBeanHeyueChiCang = new SocketSendMessageBean();
        messageNewBeanHeyueChiCang.setSocket_type(socket_type);
        messageNewBeanHeyueChiCang.setSubscribed(1);
        ReadyState mReady = mInstance.getReadyState();
        if (mReady.equals(ReadyState.OPEN))
            mHandler.sendEmptyMessage(MSG_CHI_CANG);
    }

    //用于退订持仓
    public void sendHeyueChiCang_TuiDingMessage() {
        ReadyState mReady = mInstance.getReadyState();
        //判断是否已链接成功
        if (mReady.equals(ReadyState.OPEN) && messageOldBeanHeyueChiCang != null) {
            mInstance.send(new Gson().toJson(messageOldBeanHeyueChiCang));
        }
    }

}
