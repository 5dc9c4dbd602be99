package unnamed;

/**
 * Stands for the analytics SDK's (AppLog) listener for config changes (addConfigListener,
 * removeConfigListener), a type in the SdkHost interface that is copied from that SDK. SdkHost
 * only passes it on; no member of it is called.
 */
public interface ConfigListener {
}
