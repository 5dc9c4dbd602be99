package unnamed;

/**
 * Stands for the analytics SDK's (AppLog) observer of session starts and ends (addSessionObserver,
 * removeSessionObserver), a type in the SdkHost interface that is copied from that SDK. SdkHost
 * only passes it on; no member of it is called.
 */
public interface SessionObserver {
}
