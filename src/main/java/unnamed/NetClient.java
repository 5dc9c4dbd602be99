package unnamed;

/**
 * Stands for the analytics SDK's (AppLog) network client that it sends with (getNetClient), a type
 * in the SdkHost interface that is copied from that SDK. SdkHost only passes it on; no member of
 * it is called.
 */
public class NetClient {
}
