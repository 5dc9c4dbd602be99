/*
 * Static helpers that call methods of the class DPLiveBridge by name through ReflectiveInvoker.
 * Most of them first check SdkConfigHolder.liveConfig and return early, with null or nothing, when
 * it is null. Every reflective call sits in a try that catches any Throwable, so a failure ends as
 * null, false or a silent no-op. isLiveBridgeAvailable only tests whether the class can be loaded,
 * and the two initialization checks log their result under the tag "RLiveHelper".
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.didichuxing.doraemonkit.util.AppUtils;

public class LiveBridgeHelper {
    /**
     * Class.forName also initializes the class. Only ClassNotFoundException maps to false, so
     * other loading errors reach the caller.
     */
    public static boolean isLiveBridgeAvailable() {
        try {
            Class.forName("com.bytedance.sdk.dp.DPLiveBridge");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * A missing app name or app id in the config is filled from AppUtils.getAppName or
     * SdkConfigHolder.defaultAppId before the call; the config itself is left unchanged.
     */
    public static void setEnv() {
        if (SdkConfigHolder.liveConfig == null) {
            return;
        }
        try {
            String appName = SdkConfigHolder.liveConfig.mAppName;
            String appId = SdkConfigHolder.liveConfig.mAppId;
            if (TextUtils.isEmpty(appName)) {
                appName = AppUtils.getAppName();
            }
            if (TextUtils.isEmpty(appId)) {
                appId = SdkConfigHolder.defaultAppId;
            }

            ReflectiveInvoker m = ReflectiveInvoker.forClass("com.bytedance.sdk.dp.DPLiveBridge")
                    .method("setEnv", String.class, String.class, String.class, String.class);

            // Argument order matters: license name, license directory, app id, then app name,
            // matching the four String parameters looked up above.
            m.invoke(SdkConfigHolder.liveConfig.mLicenseName,
                    SdkConfigHolder.liveConfig.mLicenseDir,
                    appId, appName);
        } catch (Throwable e) {
            // 允许抛出异常
        }
    }

    /**
     * Returns null when liveConfig is null, when the call fails, or when it returns null.
     */
    public static View getLiveCardView(Context context, int code, int height) {
        if (SdkConfigHolder.liveConfig == null) {
            // 直播功能没有开启
            return null;
        }
        try {
            ReflectiveInvoker m = ReflectiveInvoker.forClass("com.bytedance.sdk.dp.DPLiveBridge")
                    .method("getLiveCardView", Context.class, int.class, int.class);

            // A non-null result that is not a View fails the cast inside the try and so also
            // yields null.
            Object ret = m.invoke(context, code, height);

            if (ret != null) {
                return (View) ret;
            }
        } catch (Throwable e) {
            // 允许抛出异常
        }

        return null;
    }

    public static void bindRoom(View liveView, String roomId, String userId, String roomUrl, String roomCover, boolean isLandscape, boolean isUserTab, boolean autoShowKeyboard) {
        if (SdkConfigHolder.liveConfig == null) {
            // 直播功能没有开启
            return;
        }
        try {
            ReflectiveInvoker m = ReflectiveInvoker.forClass("com.bytedance.sdk.dp.DPLiveBridge")
                    .method("bindRoom", View.class,
                            String.class, String.class, String.class, String.class,
                            boolean.class, boolean.class, boolean.class);

            // All eight arguments are passed on unchanged; nothing here checks liveView or the ids
            // for null.
            m.invoke(liveView, roomId, userId, roomUrl, roomCover,
                    isLandscape, isUserTab, autoShowKeyboard);
        } catch (Throwable e) {
            // 允许抛出异常
        }
    }

    public static void startPreview(View liveView) {
        if (SdkConfigHolder.liveConfig == null) {
            return;
        }
        try {
            ReflectiveInvoker m = ReflectiveInvoker.forClass("com.bytedance.sdk.dp.DPLiveBridge")
                    .method("startPreview", View.class);

            m.invoke(liveView);
        } catch (Throwable e) {
            // 允许抛出异常
        }
    }

    public static void stopPreview(View liveView, boolean surface) {
        if (SdkConfigHolder.liveConfig == null) {
            return;
        }
        try {
            ReflectiveInvoker m = ReflectiveInvoker.forClass("com.bytedance.sdk.dp.DPLiveBridge")
                    .method("stopPreview", View.class, boolean.class);

            m.invoke(liveView, surface);
        } catch (Throwable e) {
            // 允许抛出异常
        }
    }

    /**
     * Runs even when liveConfig is null. A null result fails the unboxing inside the try, so like
     * any failure it reports false; the result is logged on every call.
     */
    public static boolean isTTPlayerInitialized() {
        boolean initialized = false;
        try {
            ReflectiveInvoker m = ReflectiveInvoker.forClass("com.bytedance.sdk.dp.DPLiveBridge")
                    .method("isTTPlayerInit");

            Object ret = m.invoke();
            initialized = (boolean) ret;
        } catch (Throwable ignored) {
            // 允许抛出异常
        }

        Log.d("RLiveHelper", "isTTPlayerInitialized: " + initialized);
        return initialized;
    }

    public static View getFollowListView(Context context, String uid, int code, int width, int scene) {
        if (SdkConfigHolder.liveConfig == null) {
            return null;
        }
        try {
            ReflectiveInvoker m = ReflectiveInvoker.forClass("com.bytedance.sdk.dp.DPLiveBridge")
                    .method("getFollowListView", Context.class, String.class, int.class, int.class, int.class);

            // A null result, a failure and a missing config all give null, so callers cannot tell
            // them apart.
            Object ret = m.invoke(context, uid, code, width, scene);
            if (ret != null) {
                return (View) ret;
            } else {
                return null;
            }
        } catch (Throwable e) {
            return null;
        }
    }

    public static LiveData<Boolean> getFollowListError(View liveFollowList) {
        if (SdkConfigHolder.liveConfig == null) {
            return null;
        }

        try {
            ReflectiveInvoker m = ReflectiveInvoker.forClass("com.bytedance.sdk.dp.DPLiveBridge")
                    .method("getFollowListError", View.class);

            Object ret = m.invoke(liveFollowList);
            if (ret != null) {
                // The cast checks only that the result is a LiveData; its Boolean type argument is
                // not checked at run time.
                return (LiveData<Boolean>) ret;
            } else {
                return null;
            }
        } catch (Throwable e) {
            return null;
        }
    }

    public static LiveData<Boolean> getFollowListEmpty(View liveFollowList) {
        if (SdkConfigHolder.liveConfig == null) {
            return null;
        }

        try {
            ReflectiveInvoker m = ReflectiveInvoker.forClass("com.bytedance.sdk.dp.DPLiveBridge")
                    .method("getFollowListEmpty", View.class);

            Object ret = m.invoke(liveFollowList);
            if (ret != null) {
                // Same unchecked cast as in getFollowListError; only the looked-up method name
                // differs.
                return (LiveData<Boolean>) ret;
            } else {
                return null;
            }
        } catch (Throwable e) {
            return null;
        }
    }

    public static void refreshFollowList(View liveFollowList) {
        if (SdkConfigHolder.liveConfig == null) {
            return;
        }
        try {
            // The looked-up method is named refreshFollowListView, not refreshFollowList.
            ReflectiveInvoker m = ReflectiveInvoker.forClass("com.bytedance.sdk.dp.DPLiveBridge")
                    .method("refreshFollowListView", View.class);

            m.invoke(liveFollowList);
        } catch (Throwable e) {
            // 允许抛出异常
        }
    }

    /**
     * Checks a different class, TTLiveService, and does not consult liveConfig. Any non-null
     * result from getLiveService counts as initialized, and a failure leaves false.
     */
    public static boolean isLiveInitialized() {
        boolean initialized = false;
        try {
            ReflectiveInvoker m = ReflectiveInvoker.forClass("com.bytedance.android.livesdkapi.TTLiveService")
                    .method("getLiveService");

            Object ret = m.invoke();

            if (ret != null) {
                initialized = true;
            } else {
                initialized = false;
            }

        } catch (Throwable e) {
            // 允许抛出异常
        }
        Log.d("RLiveHelper", "isLiveInitialized: " + initialized);
        return initialized;
    }

}
