/*
 * Uses Bridge in the order a game would. Listeners are set before init so the init and login
 * callbacks have somewhere to go. onCreate then logs in, reports the role once per submit type and
 * pays for one product. The login listener copies the decoded uid into the shared role that the
 * pay at the end reads. leave runs the closing account calls.
 */
package example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.teldanex.proxy.classs.Bridge;
import com.teldanex.proxy.classs.PayInfo;
import com.teldanex.proxy.classs.RoleInfo;

import org.json.JSONException;
import org.json.JSONObject;

/** The game's part: sets Bridge's listeners, calls each entry point and logs what the listeners bring. */
public class ExampleActivity extends Activity {
    private static final String TAG = "Example";
    private final RoleInfo role = new RoleInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bridge.SetSDKInitSuccessListener(() -> Log.i(TAG, "OnInitSuccess"));
        Bridge.SetListener(new Bridge.Listener() {
            public void onLogin(String info) {
                try {
                    // A payload that fails to parse is only printed, which leaves sdkUID unset for
                    // the pay below.
                    JSONObject login = new JSONObject(new String(Base64.decode(info, Base64.NO_WRAP)));
                    Log.i(TAG, "onLogin " + login);
                    role.setSdkUID(login.getString("uid"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            public void onLoginCancle() { Log.i(TAG, "onLoginCancle"); }
            public void onLoginFail() { Log.i(TAG, "onLoginFail"); }
            public void onLogout() { Log.i(TAG, "onLogout"); }
            public void onSwitchAccount(String info) { Log.i(TAG, "onSwitchAccount " + info); }
            public void onExit(boolean isCancelExit) { Log.i(TAG, "onExit " + isCancelExit); }
            public void onCallCustomFunc(JSONObject info) { Log.i(TAG, "onCallCustomFunc " + info); }
        });
        Bridge.init(this);
        Bridge.login(this);

        role.setRoleID("r1");
        role.setRoleName("Hero");
        role.setServerID("s1");
        role.setServerName("One");
        role.setRoleLevel(1);
        // The same role object is reused and only its submit type changes on each pass, so the
        // three reports differ only in the SDK event they reach.
        for (RoleInfo.SubmitType type : RoleInfo.SubmitType.values()) {
            role.setSubmitType(type);
            Bridge.submitRoleInfo(this, role);
        }

        PayInfo payInfo = new PayInfo();
        payInfo.setProductID("gem60");
        payInfo.setProductName("60 Gems");
        payInfo.setProductDes("A pile of gems");
        payInfo.setAmount(6f);
        payInfo.setExtension("ext");
        payInfo.setCpOrder("cp1");
        // Pay sends the role's sdkUID, which exists only if the login callback above has already
        // run and parsed its payload.
        Bridge.pay(this, role, payInfo);
    }

    /** The player switches account, logs out and leaves the game. */
    public void leave() {
        Bridge.switchAccount(this);
        Bridge.logout(this);
        Bridge.exit(this);
    }
}
