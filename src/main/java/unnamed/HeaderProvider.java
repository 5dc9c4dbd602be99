package unnamed;

/**
 * Stands for the analytics SDK's (AppLog) provider of extra header fields (setHeaderProvider), a
 * type in the SdkHost interface that is copied from that SDK. SdkHost only passes it on; no member
 * of it is called.
 */
public interface HeaderProvider {
}
