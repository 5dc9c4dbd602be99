package unnamed;

/**
 * Stands for the content SDK's (Pangrowth/DP) config store that LiveBridgeHelper reads: the live
 * config, set when live is turned on at the SDK's init, and the default app id.
 */
final class SdkConfigHolder {
    static LiveConfig liveConfig;
    static String defaultAppId;

    private SdkConfigHolder() {
    }

    static final class LiveConfig {
        String mAppName;
        String mAppId;
        String mLicenseName;
        String mLicenseDir;
    }
}
