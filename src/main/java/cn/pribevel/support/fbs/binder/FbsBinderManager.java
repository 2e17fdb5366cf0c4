package cn.pribevel.support.fbs.binder;

/**
 * Holds the object that the page reaches through JavaScript.
 */
public class FbsBinderManager {

    private Object jsInterface;

    public FbsBinderManager( Object jsInterface ) {
        this.jsInterface = jsInterface;
    }

    public Object getJsInterface() {
        return jsInterface;
    }
}
