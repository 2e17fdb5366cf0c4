package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.teldanex.Util;

import java.net.URL;

import orderserver.OrderServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs the example under Robolectric, with the order-server stand-in on the port of subsdk.txt and
 * the log printed: mvn -B -q test -Dtest=ExampleRun. The default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        URL payUrl = new URL(Util.GetAssetsTxtJson(RuntimeEnvironment.getApplication(), "subsdk.txt").getString("pay_url"));
        OrderServer server = new OrderServer(payUrl.getPort());
        try {
            ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
            // The order comes back on the main thread, which waits here at most 10 s for the charge.
            for (int i = 0; i < 100 && ShadowLog.getLogsForTag("TinaCommon").stream()
                    .noneMatch(log -> log.msg.startsWith("onPayResults")); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            activity.leave();
        } finally {
            server.stop();
        }
    }
}
