/*
 * Stand-in for the PribeVel game SDK, a sign-in and billing service from outside that is not
 * rebuilt here. It keeps one session in memory and answers through ICallback: init 0; login 0
 * with a new session once init ran for the app, logged; logout 0 while somebody is logged in. Role
 * reports and charges are logged with what they received, and a charge always answers unpaid.
 */
package cn.pribevel.gamesdk.base;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.pribevel.gamesdk.base.entity.GameChargeInfo;
import cn.pribevel.gamesdk.base.entity.GameRoleInfo;
import cn.pribevel.gamesdk.base.internal.ICallback;

import java.util.UUID;

public class PribeVelGame {
    private static final String TAG = "PribeVelGame";
    private static final PribeVelGame INSTANCE = new PribeVelGame();

    private Context initialised;
    private int sessions;
    private String userId;

    public static PribeVelGame getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, ICallback callback) {
        initialised = activity.getApplicationContext();
        callback.onResult(0, "init");
    }

    public void login(Activity activity, boolean autoLogin, ICallback callback) {
        if (activity.getApplicationContext() != initialised) {
            callback.onResult(-1, "not initialised");
            return;
        }
        userId = "user" + (++sessions);
        String session = String.format("{\"user_id\":\"%s\",\"cp_sign\":\"%s\",\"token\":\"%s\",\"timestamp\":\"%d\"}",
                userId, UUID.randomUUID(), UUID.randomUUID(), System.currentTimeMillis() / 1000);
        Log.i(TAG, "login " + session);
        callback.onResult(0, session);
    }

    public String getCurrentUserId() {
        return userId;
    }

    public void logout(Activity activity, ICallback callback) {
        if (userId == null) {
            callback.onResult(-1, "not logged in");
            return;
        }
        userId = null;
        callback.onResult(0, "logout");
    }

    public void roleCreate(Activity activity, GameRoleInfo info) {
        Log.i(TAG, "roleCreate " + info);
    }

    public void roleLauncher(Activity activity, GameRoleInfo info) {
        Log.i(TAG, "roleLauncher " + info);
    }

    public void roleUpgrade(Activity activity, GameRoleInfo info) {
        Log.i(TAG, "roleUpgrade " + info);
    }

    public void charge(Activity activity, GameChargeInfo info, ICallback callback) {
        Log.i(TAG, "charge " + info);
        callback.onResult(-1, "unpaid");
    }
}
