/*
 * Drives Bridge's account calls against PribeVelGame under Robolectric. setUp installs a listener
 * that records each callback name in calls and decodes each login payload into logins. A test then
 * runs Bridge methods in order and compares those lists, or the newest PribeVelGame log line, with
 * what it expects.
 */
package com.teldanex.proxy.classs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.util.Base64;

import cn.pribevel.gamesdk.base.PribeVelGame;

import com.teldanex.proxy.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The account calls, from Bridge through Proxy to the game SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    private final List<String> calls = new ArrayList<>();
    private final List<JSONObject> logins = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bridge.SetListener(new Bridge.Listener() {
            public void onLogin(String info) {
                calls.add("onLogin");
                try {
                    // The payload is Base64 without line wrapping; a payload that does not decode
                    // to JSON becomes an AssertionError that fails the test.
                    logins.add(new JSONObject(new String(Base64.decode(info, Base64.NO_WRAP))));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
            public void onLoginCancle() { calls.add("onLoginCancle"); }
            public void onLoginFail() { calls.add("onLoginFail"); }
            public void onLogout() { calls.add("onLogout"); }
            public void onSwitchAccount(String info) { calls.add("onSwitchAccount"); }
            public void onExit(boolean isCancelExit) { calls.add("onExit " + isCancelExit); }
            public void onCallCustomFunc(JSONObject info) { calls.add("onCallCustomFunc"); }
        });
    }

    /** The session that the SDK stand-in logged last, as it answered it. */
    private static JSONObject lastSession() throws Exception {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PribeVelGame");
        String line = logs.get(logs.size() - 1).msg;
        // PribeVelGame logs each session as login followed by its JSON, so cutting that prefix
        // from the newest entry gives the JSON that the SDK answered with.
        return new JSONObject(line.substring("login ".length()));
    }

    @Test
    public void initFiresTheInitListenerOnce() {
        // A one-element array lets the lambda count its calls; init must fire the listener exactly
        // once.
        int[] fired = {0};
        Bridge.SetSDKInitSuccessListener(() -> fired[0]++);
        Bridge.init(activity);
        assertEquals(1, fired[0]);
    }

    @Test
    public void loginHandsOnTheRenamedSessionAfterInitOnly() throws Exception {
        // Before init, PribeVelGame refuses login with -1, which Bridge must report as
        // onLoginFail.
        Bridge.login(activity);
        assertEquals(Arrays.asList("onLoginFail"), calls);

        Bridge.init(activity);
        Bridge.login(activity);
        JSONObject session = lastSession(), info = logins.get(0);
        assertEquals(Arrays.asList("onLoginFail", "onLogin"), calls);
        // Bridge renames the session keys, user_id to uid, cp_sign to cpSign and timestamp to
        // timeStamp, keeps token, and adds type and sdksub from Config.
        assertEquals(session.getString("user_id"), info.getString("uid"));
        assertEquals(session.getString("token"), info.getString("token"));
        assertEquals(session.getString("cp_sign"), info.getString("cpSign"));
        assertEquals(session.getString("timestamp"), info.getString("timeStamp"));
        assertEquals(Config.SDK, info.getString("type"));
        assertEquals(Config.SUBSDK, info.getString("sdksub"));

        String subsdk = Config.SUBSDK;
        // An empty SUBSDK must drop the sdksub key from the payload; finally puts the old value
        // back because Config's fields are static and other tests read them.
        Config.SUBSDK = "";
        try {
            Bridge.login(activity);
        } finally {
            Config.SUBSDK = subsdk;
        }
        assertFalse(logins.get(1).has("sdksub"));
    }

    @Test
    public void roleReportGoesToTheEventOfItsSubmitType() {
        Bridge.init(activity);
        Bridge.login(activity);
        String[] events = {"roleCreate", "roleLauncher", "roleUpgrade"};
        // values() runs in declaration order, so each type's ordinal indexes its expected event
        // name in events.
        for (RoleInfo.SubmitType type : RoleInfo.SubmitType.values()) {
            RoleInfo role = new RoleInfo();
            role.setSubmitType(type);
            role.setRoleID("r1");
            role.setRoleName("Hero");
            role.setRoleLevel(12);
            role.setServerID("s1");
            role.setServerName("One");
            role.setVipLevel(3);
            role.setBalance(600);
            Bridge.submitRoleInfo(activity, role);
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PribeVelGame");
            // The SDK's role entity prints fields in the order they were set, so this string also
            // fixes the order in which Bridge fills them, with userId taken from the current
            // session.
            assertEquals(events[type.ordinal()] + " {userId=" + PribeVelGame.getInstance().getCurrentUserId()
                            + ", roleId=r1, roleName=Hero, roleLevel=12, serverCode=s1, serverName=One, vipLevel=3, balance=600}",
                    logs.get(logs.size() - 1).msg);
        }
    }

    @Test
    public void logoutEndsTheSessionAndARefusedOneIsNotReported() {
        Bridge.init(activity);
        Bridge.login(activity);
        Bridge.logout(activity);
        // The second logout finds no user and gets -1 from the SDK; the expected list shows that
        // this refusal produces no callback.
        Bridge.logout(activity);
        assertEquals(Arrays.asList("onLogin", "onLogout"), calls);
    }

    @Test
    public void switchAccountLogsOutThenInAsANewUser() throws Exception {
        Bridge.init(activity);
        Bridge.login(activity);
        // PribeVelGame numbers each login, so the second login's uid differs from the first one
        // and equals the current user id.
        Bridge.switchAccount(activity);
        assertEquals(Arrays.asList("onLogin", "onLogout", "onLogin"), calls);
        assertEquals(PribeVelGame.getInstance().getCurrentUserId(), logins.get(1).getString("uid"));
        assertNotEquals(logins.get(0).getString("uid"), logins.get(1).getString("uid"));
    }

    @Test
    public void exitReportsOnExitTrue() {
        Bridge.exit(activity);
        assertEquals(Arrays.asList("onExit true"), calls);
    }
}
