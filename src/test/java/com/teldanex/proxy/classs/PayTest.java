/*
 * Runs Bridge.pay end to end under Robolectric. setUp starts OrderServer on the port in
 * subsdk.txt's pay_url, then inits and logs in, so the role carries the current user id. The pay
 * helper then waits for the threads that pay started and runs the main looper's posted work. Each
 * test checks the orders the server stored and the newest log lines.
 */
package com.teldanex.proxy.classs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.pribevel.gamesdk.base.PribeVelGame;

import com.teldanex.Util;
import com.teldanex.proxy.Config;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import orderserver.OrderServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Pay, from Bridge through the order-server stand-in to the game SDK stand-in's charge. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private Activity activity;
    private OrderServer server;
    private final RoleInfo role = new RoleInfo();

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Taking the port from the same asset that Bridge.pay reads keeps the server on the port
        // that pay posts to.
        URL payUrl = new URL(Util.GetAssetsTxtJson(activity, "subsdk.txt").getString("pay_url"));
        server = new OrderServer(payUrl.getPort());
        Bridge.init(activity);
        Bridge.login(activity);
        role.setSdkUID(PribeVelGame.getInstance().getCurrentUserId());
        role.setRoleID("r1");
        role.setRoleName("Hero");
        role.setRoleLevel(12);
        role.setServerID("s1");
        role.setServerName("One");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Pays from a thread group of its own, waits (bounded) for pay's thread, then runs what it posted. */
    private void pay(String productID) throws InterruptedException {
        PayInfo payInfo = new PayInfo();
        payInfo.setProductID(productID);
        payInfo.setProductName("60 Gems");
        payInfo.setProductDes("A pile of gems");
        payInfo.setAmount(6f);
        payInfo.setExtension("ext");
        payInfo.setCpOrder("cp1");
        // A dedicated group lets the helper find the threads pay starts, because a new thread
        // joins its creator's group by default.
        ThreadGroup group = new ThreadGroup("pay");
        Thread caller = new Thread(group, () -> Bridge.pay(activity, role, payInfo));
        caller.start();
        caller.join();
        // The array has one extra slot because enumerate fills no more than the array holds; each
        // thread it finds is given at most 10 s, so a stuck request cannot hang the test.
        Thread[] threads = new Thread[group.activeCount() + 1];
        for (int i = 0, n = group.enumerate(threads); i < n; i++) threads[i].join(10000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void payPostsTheOrderFormThenChargesTheOrderUnpaid() throws Exception {
        pay("gem60");
        assertEquals(1, server.orders.size());
        String order = server.orders.keySet().iterator().next();
        Map<String, String> form = new HashMap<>();
        // These are the expected form fields: the amount 6f must be sent as 6.00, and sdkuid must
        // be the logged-in user id.
        String[] fields = {"gameid", Config.TinaSDKGameID, "pid", "gem60", "amount", "6.00", "cpext", "ext",
                "cp_order", "cp1", "type", Config.SDK, "sdksub", Config.SUBSDK, "sdkuid", role.getSdkUID()};
        for (int i = 0; i < fields.length; i += 2) form.put(fields[i], fields[i + 1]);
        assertEquals(form, server.orders.get(order));

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PribeVelGame");
        // The notify URL is PAY_CALLBACK_URL, then the game id, a slash and SDK_SUBSDK, e.g.
        // ending in 1001/pribevel_android; the server's order id is used as both cpOrderId and
        // cpCallbackInfo.
        assertEquals("charge {userId=" + role.getSdkUID() + ", roleId=r1, roleName=Hero, roleLevel=12, serverCode=s1,"
                        + " serverName=One, cpOrderId=" + order + ", cpNotifyUrl=" + Config.PAY_CALLBACK_URL
                        + Config.TinaSDKGameID + "/" + Config.SDK + "_" + Config.SUBSDK + ", cpCallbackInfo=" + order
                        + ", price=6.0, productId=gem60, cpProductId=gem60, productName=60 Gems, cpProductName=60 Gems,"
                        + " productDesc=A pile of gems}",
                logs.get(logs.size() - 1).msg);
        logs = ShadowLog.getLogsForTag("TinaCommon");
        // PribeVelGame answers every charge with -1, and Bridge must log that as Pay_Fail.
        assertTrue(logs.stream().anyMatch(log -> log.msg.equals("onPayResults message:Pay_Fail")));
    }

    @Test
    public void refusedOrderStartsNoCharge() throws Exception {
        // An empty product id makes the server answer a non-zero code, so no order is stored and
        // charge is never reached.
        pay("");
        assertTrue(server.orders.isEmpty());
        assertTrue(ShadowLog.getLogsForTag("PribeVelGame").stream().noneMatch(log -> log.msg.startsWith("charge")));
    }
}
