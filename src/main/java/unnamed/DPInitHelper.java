/*
 * Static helpers that each look up one method of the class DPInitProxy by name through
 * ReflectiveInvoker and call it with the given arguments, repeating the lookup on every call. None
 * of them throws: any Throwable from the lookup or the call is caught and then printed, logged
 * under the tag "RInitHelper", or turned into a default value.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.dp.DPSdkConfig;

public class DPInitHelper {
    public static void initSdk(Context context, DPSdkConfig sdkConfig) {
        try {
            ReflectiveInvoker m = ReflectiveInvoker.forClass("com.bytedance.sdk.dp.DPInitProxy")
                    .method("init", Context.class, DPSdkConfig.class);

            // Only this method prints the stack trace. The others log through Log.e.
            m.invoke(context, sdkConfig);
        } catch (Throwable e) {// 允许抛出异常
            e.printStackTrace();
        }
    }


    public static void setTokenResult(boolean result) {
        try {
            ReflectiveInvoker m = ReflectiveInvoker.forClass("com.bytedance.sdk.dp.DPInitProxy")
                    .method("setTokenResult", boolean.class);

            m.invoke(result);
        } catch (Throwable e) {
            Log.e("RInitHelper", "setTokenResult reflect error: ", e);
        }
    }

    public static String getVodVersion() {
        try {
            ReflectiveInvoker m = ReflectiveInvoker.forClass("com.bytedance.sdk.dp.DPInitProxy")
                    .method("getVodVersion");

            // A null result is returned as is; a result that is not a String fails the cast inside
            // the try and so yields "0.0", like any lookup failure.
            return (String) m.invoke();
        } catch (Throwable e) {
            // 允许抛出异常
            return "0.0";
        }
    }

    public static void drawPreload() {
        try {
            ReflectiveInvoker m = ReflectiveInvoker.forClass("com.bytedance.sdk.dp.DPInitProxy")
                    .method("drawPreload");

            m.invoke();
        } catch (Throwable e) {
            Log.e("RInitHelper", "drawPreload reflect error: ", e);
        }
    }

    /**
     * Same pattern as drawPreload, with only the looked-up method name changed; failures are
     * logged, not thrown.
     */
    public static void drawPreload2() {
        try {
            ReflectiveInvoker m = ReflectiveInvoker.forClass("com.bytedance.sdk.dp.DPInitProxy")
                    .method("drawPreload2");

            m.invoke();
        } catch (Throwable e) {
            Log.e("RInitHelper", "drawPreload2 reflect error: ", e);
        }
    }
}
