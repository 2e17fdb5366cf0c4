/*
 * Bridges a game's calls to the PribeVel game SDK and turns the SDK's results into Bridge
 * callbacks. Bridge calls the do* methods. Each one logs, builds any SDK request objects from
 * RoleInfo or PayInfo, and calls the SDK. A result code of 0 counts as success. Login and
 * account-switch callbacks parse the SDK's JSON message into four static fields, then pass a
 * renamed copy to Bridge.onLogin. Payment results, and init or logout failures, are only logged;
 * nothing reaches Bridge for them.
 */
package com.teldanex.proxy;

import android.app.Activity;
import android.util.Log;

import cn.pribevel.gamesdk.base.PribeVelGame;
import cn.pribevel.gamesdk.base.entity.GameChargeInfo;
import cn.pribevel.gamesdk.base.entity.GameRoleInfo;
import cn.pribevel.gamesdk.base.internal.ICallback;

import com.teldanex.proxy.classs.Bridge;
import com.teldanex.proxy.classs.PayInfo;
import com.teldanex.proxy.classs.RoleInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter between the PribeVel game SDK and Bridge. All state is static, so the credentials from the
 * most recent successful login are shared by every caller.
 */
public class Proxy {
    /**
     * Start as empty strings and are overwritten together by each successful login or account
     * switch; in this class they are only read to build the Bridge.onLogin payload, since role and
     * charge requests take the user ID from the SDK instead.
     */
    private static String strUserId = "";
    private static String strCpSign = "";
    private static String strPayToken = "";
    private static String timeStamp = "";

    private static String TAG = "TinaCommon";

    /**
     * Only code 0 goes to Bridge.onSDKInitSuccess. Any other code is only logged.
     */
    public static void doInit(final Activity activity){
        Log.e(TAG,"doInit");
        PribeVelGame.getInstance().init(activity, new ICallback() {
            @Override
            public void onResult(int code, String message) {
                if(code == 0){
                    Bridge.onSDKInitSuccess();
                    Log.e(TAG, "onInitSuccess");
                }
                else {
                    Log.e(TAG, "onInitFailed_" + message);
                }
            }
        });
    }

    /**
     * Passes true as the SDK login flag, while switchAccount passes false for the same call; the
     * success handling is otherwise identical in both.
     */
    public static void doLogin(final Activity activity){
        Log.e(TAG,"doLogin");
        PribeVelGame.getInstance().login(activity, true, new ICallback() {
            @Override
            public void onResult(int code, String message) {
                if(code == 0){
                    try{
                        // Every key is read with getString, so a message missing any of user_id,
                        // cp_sign, token or timestamp throws, is rethrown as a RuntimeException,
                        // and neither Bridge.onLogin nor Bridge.onLoginFail is called.
                        JSONObject data = new JSONObject(message);
                        strUserId = data.getString("user_id");
                        strCpSign =  data.getString("cp_sign");
                        strPayToken =  data.getString("token");
                        timeStamp =  data.getString("timestamp");
                    }
                    catch (JSONException e){
                        throw new RuntimeException(e);
                    }

                    Log.e(TAG, "onLoginSuccess uid=" + strUserId);
                    try {
                        // Keys are renamed for the listener: user_id becomes uid, cp_sign becomes
                        // cpSign, timestamp becomes timeStamp, and token keeps its name;
                        // Bridge.onLogin then adds type and sdksub and Base64-encodes the result.
                        JSONObject object = new JSONObject();
                        object.put("token", strPayToken);
                        object.put("uid", strUserId);
                        object.put("cpSign", strCpSign);
                        object.put("timeStamp", timeStamp);
                        Bridge.onLogin(object);
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else{
                    // The SDK message text is only logged; onLoginFail carries no reason to the
                    // listener.
                    Bridge.onLoginFail();
                    Log.e(TAG, "onLoginFailed_"+message);
                }
            }
        });
    }

    /**
     * Numeric level, VIP level and balance are turned into strings by appending an empty string,
     * so a role level of 12 is sent as "12".
     */
    public static void doSubmitRoleInfo(final Activity activity,RoleInfo roleInfo){
        Log.e(TAG,"doSubmitRoleInfo");
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setUserId(PribeVelGame.getInstance().getCurrentUserId());              //SDK获取的用户ID
        gameRoleInfo.setRoleId(roleInfo.getRoleID());                               //角色ID
        gameRoleInfo.setRoleName(roleInfo.getRoleName());                           //角色名字
        gameRoleInfo.setRoleLevel(roleInfo.getRoleLevel()+"");                             //角色等级
        gameRoleInfo.setServerCode(roleInfo.getServerID());                     //区服id

        gameRoleInfo.setServerName(roleInfo.getServerName());                       //区服名称
        gameRoleInfo.setVipLevel(roleInfo.getVipLevel()+"");                               //VIP等级
        gameRoleInfo.setBalance(roleInfo.getBalance()+"");
        // Only the three listed submit types are reported; any other value, including null, sends
        // nothing to the SDK and raises no error.
        if (roleInfo.getSubmitType() == RoleInfo.SubmitType.CreateRole) {
            // 创建角色时的上报
            PribeVelGame.getInstance().roleCreate(activity, gameRoleInfo);
        } else if (roleInfo.getSubmitType() == RoleInfo.SubmitType.EnterGame) {
            // 进入服务器时的上报
            PribeVelGame.getInstance().roleLauncher(activity, gameRoleInfo);
        }
        else if (roleInfo.getSubmitType() == RoleInfo.SubmitType.LevelUp) {
            // 当角色升级时的上报
            PribeVelGame.getInstance().roleUpgrade(activity, gameRoleInfo);
        }
    }

    /**
     * Runs on the UI thread after Bridge.pay has obtained an order from the pay server, and that
     * order string is sent as both the CP order ID and the CP callback info.
     */
    public static void doPay(final Activity activity, String order, JSONObject other , final RoleInfo roleInfo , final PayInfo payInfo){
        Log.e(TAG,"doPay");
        // The notify URL is the callback base, then the game ID, then "/SDK_SUBSDK". With game ID
        // 42, SDK "x" and SUBSDK "y", the tail is "42/x_y"; an empty SUBSDK leaves a trailing
        // underscore.
        String notifyUrl = Config.PAY_CALLBACK_URL + Config.TinaSDKGameID + String.format("/%s_%s",Config.SDK,Config.SUBSDK);
        GameChargeInfo gameChargeInfo = new GameChargeInfo();
        gameChargeInfo.setUserId(PribeVelGame.getInstance().getCurrentUserId());        //SDK获取的user_id
        gameChargeInfo.setRoleId(roleInfo.getRoleID());                         //角色ID
        gameChargeInfo.setRoleName(roleInfo.getRoleName());                     //角色名称
        gameChargeInfo.setRoleLevel(roleInfo.getRoleLevel()+"");                       //角色等级
        gameChargeInfo.setServerCode(roleInfo.getServerID());               //区服ID
        gameChargeInfo.setServerName(roleInfo.getServerName());                 //区服名称

        gameChargeInfo.setCpOrderId(order);                //CP订单ID
        gameChargeInfo.setCpNotifyUrl(notifyUrl);
        gameChargeInfo.setCpCallbackInfo(order);                //CP订单附加信息

        // The product ID and name are each sent twice, once as the SDK's own field and once as the
        // CP field.
        gameChargeInfo.setPrice(payInfo.getAmount());                             //价格
        gameChargeInfo.setProductId(payInfo.getProductID());                        //商品ID
        gameChargeInfo.setCpProductId(payInfo.getProductID());                        //商品ID
        gameChargeInfo.setProductName(payInfo.getProductName());                   //商品名字
        gameChargeInfo.setCpProductName(payInfo.getProductName());                   //商品名字
        gameChargeInfo.setProductDesc(payInfo.getProductDes());            //商品描述


        Log.e(TAG,"doPay1");
        Log.e(TAG,"id "+payInfo.getProductID());
        Log.e(TAG,"price "+payInfo.getAmount());
        // The charge result is only logged, with no Bridge callback on success or failure.
        PribeVelGame.getInstance().charge(activity, gameChargeInfo, new ICallback() {
            @Override
            public void onResult(int code, String message) {

                if (code == 0) {
                    // 充值成功
                    Log.e(TAG,"onPayResults message:Pay_Success!");
                } else {
                    Log.e(TAG,"onPayResults message:Pay_Fail");
                }
            }
        });


        // Logged as soon as charge returns, whether or not its callback has run yet.
        Log.e(TAG,"doPay2");
    }

    /**
     * Only a successful logout reaches Bridge.onLogout; the stored login fields keep their old
     * values either way.
     */
    public static void doLogout(final Activity activity){
        Log.e(TAG,"doLogout");
        PribeVelGame.getInstance().logout(activity, new ICallback() {
            @Override
            public void onResult(int code, String message) {
                if(code == 0){
                    Bridge.onLogout();
                    Log.e(TAG, "onLogout");
                }
                else {
                    Log.e(TAG, "onLogoutFailed_" + message);
                }
            }
        });
    }

    /**
     * Does not call the SDK at all; it reports onExit(true) to the listener at once.
     */
    public static void doExit(Activity activity){
        Log.e(TAG,"doExit");

        Bridge.onExit(true);
        Log.e(TAG, "onExit");
    }

    /**
     * Logs out first and logs in again only if the logout succeeds. Success is reported as
     * Bridge.onLogout followed by Bridge.onLogin, the same payload doLogin produces.
     */
    public static void switchAccount(final Activity activity){
        Log.e(TAG,"doSwitchAccount");

        // 调用登出成功后重新登录
        PribeVelGame.getInstance().logout(activity, new ICallback() {
            @Override
            public void onResult(int i, String s) {
                if (i == 0) {
                    // 退出登录成功
                    Bridge.onLogout();
                    // Starting the login from inside the logout callback makes the second step
                    // wait until the SDK confirms the logout.
                    PribeVelGame.getInstance().login(activity, false, new ICallback() {
                        @Override
                        public void onResult(int code, String message) {
                            if(code == 0){
                                try{
                                    JSONObject data = new JSONObject(message);
                                    strUserId = data.getString("user_id");
                                    strCpSign =  data.getString("cp_sign");
                                    strPayToken =  data.getString("token");
                                    timeStamp =  data.getString("timestamp");
                                }
                                catch (JSONException e){
                                    throw new RuntimeException(e);
                                }
                                Log.e(TAG, "onLoginSuccess uid=" + strUserId);
                                try {
                                    JSONObject object = new JSONObject();
                                    object.put("token", strPayToken);
                                    object.put("uid", strUserId);
                                    object.put("cpSign", strCpSign);
                                    object.put("timeStamp", timeStamp);
                                    Bridge.onLogin(object);
                                }catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            else{
                                Bridge.onLoginFail();
                                Log.e(TAG, "onLoginFailed_"+message);
                            }
                        }
                    });
                    // Logged right after the login request is issued, not after it completes, so
                    // this line can appear before the login result.
                    Log.e(TAG, "onLogout");
                } else {
                    // A failed logout starts no login and sends nothing to Bridge, so the listener
                    // gets no callback for the switch.
                    Log.e(TAG, "onLogoutFailed_" + s);
                }
            }
        });
    }
}
