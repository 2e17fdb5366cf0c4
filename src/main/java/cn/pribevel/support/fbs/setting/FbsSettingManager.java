/*
 * Sets up a WebView so its page can call into native code. initialize applies a fixed set of
 * WebSettings, removes three named JavaScript interfaces, registers the binder manager's JS
 * interface under the bridge's object name, and installs plain Chrome and view clients. The
 * Activity given at construction is used only to find the app's private "appcache" directory. Call
 * initialize before loading a URL, because an added JavaScript interface is only visible to pages
 * loaded after the call.
 */
package cn.pribevel.support.fbs.setting;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.pribevel.support.fbs.binder.FbsBinderManager;
import cn.pribevel.support.fbs.js.JsBridge;

public class FbsSettingManager {

    private Activity        activity;

    public FbsSettingManager( Activity activity ) {
        this.activity = activity;
    }

    /**
     * Changes the WebView's own settings object, so the changes apply to this view only;
     * initialize runs this before it adds the app's interface.
     */
    private void initWebViewSetting(WebView webView) {


        WebSettings ws = webView.getSettings();


        /**
         * 设置主要只是针对API>=21
         * MIXED_CONTENT_ALWAYS_ALLOW   =0 //Https和Http 混合
         * MIXED_CONTENT_NEVER_ALLOW    = 1//Https和Http 不混合
         * MIXED_CONTENT_COMPATIBILITY_MODE = 2  //系统选择
         */
        ws.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        //使得 WebUI 完全适应屏幕，但会导致字体放缩, 一般设为 true
        ws.setLoadWithOverviewMode(true); /**true: 会首先缩放至最小，然后放大至适合屏幕大小*/
        // With overview mode above, the page is laid out at the width in its viewport meta tag and
        // then zoomed out to fit the screen width.
        ws.setUseWideViewPort(true);	  /**true: 以WebUI中的 viewport 为其自身设置 */


        //支持交互JS，这里视情况换成false
        ws.setJavaScriptEnabled(true);

        // 支持DOM存储
        ws.setDomStorageEnabled(true);

        // 不显示WebView缩放按钮
        ws.setDisplayZoomControls(false);
        ws.setBuiltInZoomControls(false);


        // WebUI 适配屏幕 Size
        ws.setTextZoom(100); // 字体缩放 %; 默认为 100%. 如果WebUI 已做适配，这里可设为 100%
        // 缓存模式
        ws.setAppCacheMaxSize(1024 * 1024 * 10);
        ws.setAppCacheEnabled(true);
        // 设置缓存路径
        ws.setAppCachePath(activity.getApplicationContext().getDir("appcache", Context.MODE_PRIVATE).getPath());


        //文件访问允许
        ws.setAllowFileAccess(true);
        //自动填充密码为 false
        ws.setSavePassword(false);

        //设置UserAgent
        ws.setUserAgentString("UserAgentString");


        // Runs before initialize adds the app's own interface, so that interface survives unless
        // its name is one of these three.
        this.removeJavascriptInterfaces(webView);
        ws.setLoadsImagesAutomatically(true);

    }



    /**
     * 移除系统WebView自带的JS接口
     */
    private void removeJavascriptInterfaces( WebView webView ){
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }


    public void initialize(WebView webView,FbsBinderManager manager){
        this.initWebViewSetting(webView);

        // The object is reachable from page scripts as a global named by the JsBridge singleton.
        webView.addJavascriptInterface(manager.getJsInterface(), JsBridge.getDefault().getJsObjectName());
        //UI事件设置
        webView.setWebChromeClient( new WebChromeClient());
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient( new WebViewClient());
    }


}
