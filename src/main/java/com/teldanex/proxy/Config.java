package com.teldanex.proxy;

/**
 * Settings of this adapter. Every URL points at this machine, where the order-server stand-in
 * listens; Bridge.pay replaces PAY_URL with the pay_url of the asset subsdk.txt.
 */
public class Config {
    public static String SDK = "pribevel";
    public static String SUBSDK = "android";
    public static String TinaSDKGameID = "1001";
    // The game id follows with no separator.
    public static String PAY_CALLBACK_URL = "http://localhost:18765/notify/";
    public static String PAY_URL = "http://localhost:18765/pay";
}
