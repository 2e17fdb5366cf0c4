/*
 * Gives the game a static facade over Proxy. Entry methods forward init, login, role, logout,
 * switch and exit requests, and pay first fetches an order from a pay server on a background
 * thread. Proxy reports results back through the static on* methods. Those methods forward to one
 * registered init listener or one general Listener, and quietly drop events while none is set.
 * Login info arrives as a Base64 string of a JSON object with type and optional sdksub fields
 * added.
 */
package com.teldanex.proxy.classs;

import android.app.Activity;
import android.util.Base64;

import com.teldanex.Util;
import com.teldanex.proxy.Config;
import com.teldanex.proxy.Proxy;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该类是给调用方接口的
 */
public class Bridge {

    /**
     * 初始化成功的回调接口
     */
    public static interface SDKInitSuccessListener {
        public void OnInitSuccess();
    }
    /**
     * Null until SetSDKInitSuccessListener is called; setting it again replaces the old listener.
     */
    private static SDKInitSuccessListener sdkInitSuccessListener;

    /**
     * 设置SDK初始化成功回调接口
     * @param listener 回调接口
     */
    public static void SetSDKInitSuccessListener(SDKInitSuccessListener listener) {
        sdkInitSuccessListener = listener;
    }

    /**
     * 内部调用，SDK初始化成功之后回调
     */
    public static void onSDKInitSuccess() {
        // An init success that arrives before a listener is set is dropped and not replayed later.
        if (sdkInitSuccessListener != null)
            sdkInitSuccessListener.OnInitSuccess();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    //
    // 可以监听SDK的登录、登出等回调情况，登录和切换账号的参数是以BASE64处理过的JSON字符串，解析后使用
    //
    //////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 登录、登出回调接口
     */
    public static interface Listener {
        /**
         * 登录成功之后回调
         * @param info 用户登录成功时返回的信息，该字符串是一个BASE64数据，解码后成为一个JSON对象，
         *             含有"type"（渠道标识）、"token"、"uid"、"cpSign"、"timeStamp"，以及可能的"sdksub"
         */
        public void onLogin(String info);

        /**
         * 登录取消
         */
        public void onLoginCancle();

        /**
         * 登录失败
         */
        public void onLoginFail();

        /**
         * 注销之后触发
         */
        public void onLogout();

        /**
         * 切换账号之后触发
         * @param info 用户成功登录时返回的信息
         */
        public void onSwitchAccount(String info);

        /**
         * 退出游戏之后触发
         * @param isCancelExit 退出结果
         */
        public void onExit(boolean isCancelExit);

        /**
         * 自定义扩展功能回调
         * @param info 回调内容
         */
        public void onCallCustomFunc(JSONObject info);
    }

    /**
     * A single listener shared by every caller; each SetListener call replaces it, and all on*
     * forwarding methods do nothing while it is null.
     */
    private static Listener listener;

    /**
     * 设置监听器（用户登录、注销时使用）
     * @param _listener 回调接口
     */
    public static void SetListener(Listener _listener) {
        listener = _listener;
    }

    /**
     * 内部调用，登录回调
     * @param info 用户登录成功时返回的信息
     */
    public static void onLogin(JSONObject info) throws JSONException {
        // Mutates the caller's JSONObject in place. toString(1) indents nested output by one
        // space, and NO_WRAP keeps the Base64 text on one line with no line breaks.
        info.put("type", Config.SDK);
        if (Config.SUBSDK.length() > 0) info.put("sdksub", Config.SUBSDK);
        if (listener != null) listener.onLogin(Base64.encodeToString(info.toString(1).getBytes(), Base64.NO_WRAP));
    }

    /**
     * 内部调用，登出回调
     */
    public static void onLogout() {
        if (listener != null) listener.onLogout();
    }

    /**
     * 内部调用，切换回调
     * @param info 用户成功登录时返回的信息
     */
    public static void onSwitchAccount(JSONObject info) throws JSONException {
        // Encodes exactly as onLogin does.
        info.put("type", Config.SDK);
        if (Config.SUBSDK.length() > 0) info.put("sdksub", Config.SUBSDK);
        if (listener != null) listener.onSwitchAccount(Base64.encodeToString(info.toString(1).getBytes(), Base64.NO_WRAP));
    }

    /**
     * 内部调用，登录取消回调
     */
    public static void onLoginCancle() {
        if (listener != null) listener.onLoginCancle();
    }

    /**
     * 内部调用，登录失败回调
     */
    public static void onLoginFail() {
        if (listener != null) listener.onLoginFail();
    }

    /**
     * 退出游戏之后触发
     * @param isCancelExit 退出结果
     */
    public static void onExit(boolean isCancelExit) {
        if (listener != null) listener.onExit(isCancelExit);
    }

    /**
     * 自定义扩展功能回调
     * @param info 回调内容
     */
    public static void onCallCustomFunc(JSONObject info) {
        // Unlike the login info, this object is passed to the listener as it is, with nothing
        // added and no encoding.
        if (listener != null) listener.onCallCustomFunc(info);
    }

    /**
     * Like the methods after it, this forwards straight to Proxy; results come back only through
     * the on* methods above.
     */
    public static void init(Activity activity){
        Proxy.doInit(activity);
    }

    public static void login(Activity activity){
        Proxy.doLogin(activity);
    }

    public static void submitRoleInfo(Activity activity, RoleInfo roleInfo){
        Proxy.doSubmitRoleInfo(activity,roleInfo);
    }

    public static void exit(Activity activity){
        Proxy.doExit(activity);
    }

    public static void logout(Activity activity){
        Proxy.doLogout(activity);
    }

    public static void switchAccount(Activity activity){
        Proxy.switchAccount(activity);
    }

    /**
     * The HTTP exchange runs on a new thread, since Android forbids network access on the main
     * thread. Only the follow-up Proxy.doPay call is posted back to the UI thread.
     */
    public static void pay(final Activity activity, final RoleInfo roleInfo, final PayInfo payInfo) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // Reads the asset on every payment; if it gives no JSON, the Config.PAY_URL
                    // already set is used, otherwise its pay_url value replaces it.
                    JSONObject json = Util.GetAssetsTxtJson(activity, "subsdk.txt");
                    if (json != null) {
                        Config.PAY_URL = json.optString("pay_url");
                    }
                    URL url = new URL(Config.PAY_URL);
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    con.setRequestMethod("POST");
                    con.setDoOutput(true);
                    con.setDoInput(true);
                    con.connect();
                    String productID = payInfo.getProductID();
                    Float amount = payInfo.getAmount();
                    String cpext = payInfo.getExtension(), cp_order = payInfo.getCpOrder();
                    String sdkuid = roleInfo.getSdkUID();
                    // The amount is formatted with two decimals, so 6 becomes "6.00" and 0.5
                    // becomes "0.50"; a null field is written as the text "null".
                    String params = String.format("gameid=%s&pid=%s&amount=%.2f&cpext=%s&cp_order=%s&type=%s&sdksub=%s&sdkuid=%s",Config.TinaSDKGameID, productID, amount, cpext, cp_order, Config.SDK, Config.SUBSDK, sdkuid);
                    OutputStream outputStream = con.getOutputStream();
                    outputStream.write(params.getBytes());
                    // Any status other than 200 ends the payment silently, with no callback.
                    if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
                        StringBuilder result = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) { result.append(line); }
                        final JSONObject resultObj = new JSONObject(result.toString());
                        // The body must be a JSON object whose code is 0. Any other code stops
                        // here without a callback, and a missing code key throws into the outer
                        // catch.
                        if(resultObj.getInt("code") == 0) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Both data.order and data.other must be present; if
                                        // either is missing, doPay is not called and the error is
                                        // only printed.
                                        JSONObject dataObj = resultObj.getJSONObject("data");
                                        String order = dataObj.getString("order");
                                        JSONObject other = dataObj.getJSONObject("other");
                                        Proxy.doPay(activity,order,other,roleInfo,payInfo);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Every error from reading the asset, the URL, the network or parsing ends
                    // here; it is only printed and the caller is not notified.
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
