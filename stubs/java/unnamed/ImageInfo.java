// Stand-in for a class of the ad-mediation layer that FeedAdWrapper copies (not served on Maven
// Central): only the members FeedAdWrapper uses.
package unnamed;

public interface ImageInfo {
    String getUrl();
}
