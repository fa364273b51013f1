/*
 * Holds the application id string as one shared static constant.
 */
package com.fendeza.exchange.wxapi;

public class Constants {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID"; // 应用程序的APPID号
}
