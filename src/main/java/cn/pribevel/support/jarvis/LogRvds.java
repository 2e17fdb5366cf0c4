/*
 * Static logging helpers. d and i format any object: null becomes "null", and arrays are expanded
 * element by element. e passes non-null strings through. logHandler forwards text to a Handler as
 * a Message with what 111. Only d checks the DEBUG flag, so i and e always log.
 */
package cn.pribevel.support.jarvis;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.reflect.Array;

/*
 *  Log打印类
 *	可提供几种log打印，选择使用
 */
public class LogRvds {
    /**
     * Public and not final, so any caller can switch d output on or off at runtime.
     */
    public static boolean DEBUG=true;
    private static final String TAG="pribevel_rvds";
    /**
     * Shared by every caller. The one-argument logHandler does nothing until this field is set.
     */
    public static Handler  handler;

    public static void logHandler( Handler handler, String info) {
        if (handler!=null){
            Message message=new Message();
            // The receiving Handler must tell these log messages apart by this code.
            message.what=111;
            message.obj=info;
            handler.sendMessage(message);
        }

    }

    public static void logHandler(String info) {
        if (handler!=null)
            logHandler(handler,info);

    }

    public static void d(Object info) {
        d(TAG, info);
    }

    /**
     * Arrays print as their simple name plus elements; for example, int[]{1, 2} gives "int[] [ 1,
     * 2 ]". Nested arrays are not expanded. The string is built even when DEBUG is false.
     */
    public static void  d(String tag,Object object){
        String result;
        if ( object == null ) {
            result = "null";
        }else {
            Class clasz = object.getClass();
            if(clasz.isArray()){
                StringBuilder builder = new StringBuilder(clasz.getSimpleName());
                builder.append(" [ ");
                int length = Array.getLength(object);
                for(int i = 0;i<length;i++){
                    if(i != 0 ){
                        builder.append(", ");
                    }
                    builder.append(Array.get(object,i));
                }
                builder.append(" ]");
                result = builder.toString();
            }else{
                // Concatenation with "" calls the object's toString.
                result = object + "";
            }
        }
        if(DEBUG){
            Log.d(tag, result);
        }
    }



    public static void e(String info) {
        if (info!=null){
            e(TAG, info);
        }
    }

    /**
     * Null text is dropped silently instead of being passed to Log.e.
     */
    public static void e(String tag,String info){
        if (info!=null){
            Log.e(tag, info);
        }
    }

    public static void i(Object info) {
        i(TAG, info);
    }

    /**
     * Formats exactly as d does but has no DEBUG check.
     */
    public static void i(String tag,Object object){
        String result;
        if ( object == null ) {
            result = "null";
        }else {
            Class clasz = object.getClass();
            if(clasz.isArray()){
                StringBuilder builder = new StringBuilder(clasz.getSimpleName());
                builder.append(" [ ");
                int length = Array.getLength(object);
                for(int i = 0;i<length;i++){
                    if(i != 0 ){
                        builder.append(", ");
                    }
                    builder.append(Array.get(object,i));
                }
                builder.append(" ]");
                result = builder.toString();
            }else{
                result = object + "";
            }
        }
        Log.i(tag, result);
    }
}
