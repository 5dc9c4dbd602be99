/*
 * Declares a large contract with no behaviour of its own. It has three init methods that take a
 * Context, and event senders that take a non-null name, most with a nullable JSONObject or Bundle
 * payload. It also has paired add and remove methods for four observer and listener types, setters
 * that attach names, ids, properties or exposure data to views, pages and activities, and getters
 * for ids, headers, versions and configuration. Nothing in the interface fixes an order of calls.
 */
package unnamed;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public interface SdkHost {

    boolean isInitialized();

    void setHeaderCustom(JSONObject headerCustom);

    void setDialogPageName(Dialog dialog, String name);

    void setEventFilter(EventFilter filter);

    void setAccountId(String accountId);

    Map<String, String> getHeaderParams();

    void setPageTitle(Object host, String title);

    void setAutoTrackEnabled(boolean enable);

    /**
     * event must be non-null and params may be null; the signature places no limit on category.
     */
    void sendEvent(@NonNull String event, @Nullable JSONObject params, int category);

    /**
     * Each of the four add methods (data, session, event, config) has a matching remove method
     * taking the same type.
     */
    void addDataObserver(DataObserver observer);

    String getSessionId();

    void setAppVersion(String appVersion);

    void initWithContext(Context context);

    void setEventUrl(String eventUrl);

    <T> T getConfigValue(String key, T defaultValue, Class<T> clazz);

    void addSessionObserver(SessionObserver observer);

    void setEncryptEnabled(boolean enable);

    /**
     * The result is declared nullable, so callers must check it for null whatever default they
     * pass.
     */
    @Nullable
    <T> T getAbValue(String key, T defaultValue);

    String getUserUniqueId();

    void onEvent(@NonNull String event);

    boolean isViewIgnored(View view);

    void setProperty(String key, Object value);

    void setGoogleAid(String googleAid);

    void ignoreView(View view);

    boolean isReady();

    ServerConfig getServerConfig();

    /**
     * Marked callable from any thread, and the listener is declared nullable, as it is in
     * removeConfigListener.
     */
    @AnyThread
    void addConfigListener(@Nullable ConfigListener listener);

    void updateContext(Context context);

    JSONObject getViewProperties(View view);

    void setHeaderProvider(HeaderProvider provider);

    /**
     * Takes the same non-null Context and AppConfig as initWithConfig, plus an Activity.
     */
    void initWithActivity(@NonNull Context context, @NonNull AppConfig appConfig, Activity activity);

    void setServerConfig(ServerConfig serverConfig);

    void setEventInterceptor(EventInterceptor interceptor);

    void setViewProperties(View view, JSONObject properties);

    void disableEvents();

    void setExposureConfig(ExposureConfig config);

    void setUserAgent(String userAgent);

    void observeView(View view);

    void resetSession();

    void setViewId(View view, String id);

    String getUdid();

    void setFeatureEnabled(boolean enable, String name);

    ExposureConfig getExposureConfig();

    String getChannel();

    void setIgnoredViews(List<String> views, boolean enable);

    void initWithConfig(@NonNull Context context, @NonNull AppConfig appConfig);

    boolean isEncrypted();

    void setLogHandler(LogHandler handler);

    void setActivityFlags(Activity activity, int flags);

    void setViewExposure(View view, JSONObject params);

    void setSession(JSONObject session);

    /**
     * Varargs, so callers may pass zero or more classes; isClassIgnored takes a single class.
     */
    void ignoreClasses(Class<?>... classes);

    boolean isLoggingEnabled();

    void setSessionTimeout(long timeout);

    void setProfile(JSONObject profile, ProfileCallback callback);

    void clearHeaderCustom();

    boolean isEventsDisabled();

    String getAbClientId();

    void setCommonParams(JSONObject params);

    void setGdprAuthorized(boolean authorized);

    JSONObject getAbConfig();

    void setLaunchFrom(String launchFrom);

    boolean isEventCompressed();

    void flush();

    /**
     * Bundle counterpart of sendEvent, with the same non-null event and nullable payload.
     */
    void sendEventBundle(@NonNull String event, @Nullable Bundle bundle, int category);

    String getAbSdkVersion();

    @Deprecated
    String getAid();

    String getAppId();

    Context getContext();

    String getDid();

    @Nullable
    JSONObject getHeader();

    NetClient getNetClient();

    String getSdkVersion();

    /**
     * Returns nothing and reports through the callback, whereas injectConfig also takes a callback
     * but returns a String.
     */
    void requestConfig(Context context, Map<String, String> params, boolean refresh, LocalConfigCallback callback);

    /**
     * Declares five checked exceptions from reflection and JSON handling, which every caller must
     * catch or declare.
     */
    void handleUri(Uri uri) throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException, JSONException;

    void addEventObserver(EventObserver observer);

    void setChannelDomain(String channelDomain);

    void updateProfile(JSONObject profile, ProfileCallback callback);

    void setAbConfig(JSONObject abConfig);

    void removeDataObserver(DataObserver observer);

    void setPageExposure(boolean enable);

    String getAppName();

    void setHeaderCustomInfo(JSONObject headerCustomInfo);

    void setCustomHeader(String key, String value);

    void setCurrentFragment(Object fragment);

    String injectConfig(Context context, String key, boolean refresh, LocalConfigCallback callback);

    void onEventV3(@NonNull String event, @Nullable JSONObject params);

    void setPageTracker(PageTracker tracker);

    void setPageProperties(Object page, JSONObject properties);

    void setActivityProperties(Activity activity, JSONObject properties);

    boolean isEventMigrated();

    String getRegion();

    void removeEventObserver(EventObserver observer);

    void setConfigUrl(String configUrl);

    void start();

    String getDeviceModel();

    /**
     * Requires a HashMap specifically, so a general Map must be copied into one first.
     */
    void setExtraParams(HashMap<String, Object> params);

    void onEventBundle(@NonNull String event, @Nullable Bundle bundle);

    void removeSessionObserver(SessionObserver observer);

    boolean isEventEncrypted();

    void setCurrentActivity(Activity activity);

    void setUserProperties(JSONObject properties);

    EventFilter getEventFilter();

    void setViewName(View view, String name);

    boolean isClassIgnored(Class<?> clazz);

    void setHeaderInfo(Map<String, String> headerInfo);

    AppConfig getAppConfig();

    void removeConfigListener(@Nullable ConfigListener listener);

    String getAppKey();

    void ignoreActivities(Class<?>... activities);

    void setAccount(Account account);
}
