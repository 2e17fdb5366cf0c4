/*
 * Checks LogRvds through Robolectric's ShadowLog and main looper. One test calls each logging
 * method and compares the captured priority, tag and message of every line. The other test checks
 * which logHandler calls become messages on a Handler.
 */
package cn.pribevel.support.jarvis;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogRvdsTest {

    @Test
    public void linesReachTheLogWithArraysSpelledOut() {
        // The log is cleared first so that the expected list can be matched exactly.
        ShadowLog.clear();
        LogRvds.d("tag", new int[] {1, 2});
        LogRvds.i(new String[] {"a", "b"});
        LogRvds.i("tag", null);
        LogRvds.e("tag", "boom");
        // This call is absent from the expected list, so a lone null message must log nothing,
        // unlike i("tag", null), which logs the text null.
        LogRvds.e(null);
        LogRvds.DEBUG = false;
        try {
            LogRvds.d("tag", "hidden");
        } finally {
            LogRvds.DEBUG = true;
        }
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) lines.add(item.type + " " + item.tag + " " + item.msg);
        assertEquals(Arrays.asList(Log.DEBUG + " tag int[] [ 1, 2 ]", Log.INFO + " pribevel_rvds String[] [ a, b ]",
                Log.INFO + " tag null", Log.ERROR + " tag boom"), lines);
    }

    @Test
    public void logHandlerSendsTheTextAsMessage111() {
        List<String> messages = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper(), message -> messages.add(message.what + " " + message.obj));
        // While the static handler is null, the one-argument logHandler must send nothing, so
        // dropped never reaches the message list.
        LogRvds.handler = null;
        LogRvds.logHandler("dropped");
        LogRvds.logHandler(handler, "direct");
        LogRvds.handler = handler;
        LogRvds.logHandler("kept");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("111 direct", "111 kept"), messages);
    }
}
