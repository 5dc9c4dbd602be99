package unnamed;

/**
 * Stands for the analytics SDK's (AppLog) config that an instance is set up with (initWithConfig,
 * initWithActivity, getAppConfig), a type in the SdkHost interface that is copied from that SDK.
 * SdkHost only passes it on, and DefaultConfigHolder holds one; no member of it is called.
 */
public class AppConfig {
}
