/*
 * Checks under Robolectric that FbsSettingManager.initialize prepares a WebView for the page. The
 * test builds a real Activity and gives a WebView one extra JavaScript interface. It then runs
 * initialize with a FbsBinderManager holding a marker object and reads back the settings, the
 * registered interfaces and the clients through the shadow.
 */
package cn.pribevel.support.fbs.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.pribevel.support.fbs.binder.FbsBinderManager;
import cn.pribevel.support.fbs.js.JsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class FbsSettingManagerTest {

    @Test
    public void initializeSetsTheWebViewUpWithOnlyTheManagersInterface() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        // This interface is registered before initialize so the test can prove that initialize
        // removes it and leaves only the bridge object under its own name.
        webView.addJavascriptInterface(new Object(), "searchBoxJavaBridge_");
        // This is a plain marker object; assertSame below requires this exact instance, not a
        // wrapper around it, to be registered.
        Object page = new Object();

        new FbsSettingManager(activity).initialize(webView, new FbsBinderManager(page));

        WebSettings ws = webView.getSettings();
        assertTrue(ws.getJavaScriptEnabled());
        assertTrue(ws.getDomStorageEnabled());
        assertEquals(100, ws.getTextZoom());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ws.getMixedContentMode());
        assertTrue(ws.getUseWideViewPort());
        assertTrue(ws.getLoadWithOverviewMode());
        assertFalse(ws.getBuiltInZoomControls());
        assertFalse(ws.getDisplayZoomControls());
        assertEquals("UserAgentString", ws.getUserAgentString());
        ShadowWebView shadow = shadowOf(webView);
        // The page must reach the marker under the name that JsBridge supplies, which is the only
        // name left registered.
        assertSame(page, shadow.getJavascriptInterface(JsBridge.getDefault().getJsObjectName()));
        assertNull(shadow.getJavascriptInterface("searchBoxJavaBridge_"));
        assertNotNull(shadow.getWebChromeClient());
        assertNotNull(shadow.getWebViewClient());
    }
}
