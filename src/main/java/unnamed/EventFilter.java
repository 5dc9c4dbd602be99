package unnamed;

/**
 * Stands for the analytics SDK's (AppLog) filter that decides which events are sent
 * (setEventFilter, getEventFilter), a type in the SdkHost interface that is copied from that SDK.
 * SdkHost only passes it on; no member of it is called.
 */
public interface EventFilter {
}
