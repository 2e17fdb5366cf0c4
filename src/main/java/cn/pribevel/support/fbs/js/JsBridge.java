package cn.pribevel.support.fbs.js;

/**
 * Names the JavaScript object under which the page reaches FbsBinderManager's interface.
 */
public class JsBridge {

    private static final JsBridge DEFAULT = new JsBridge();

    public static JsBridge getDefault() {
        return DEFAULT;
    }

    public String getJsObjectName() {
        return "fbsBridge";
    }
}
