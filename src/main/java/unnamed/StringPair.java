/*
 * A mutable pair of public String fields, key and value, either of which may be null.
 */
package unnamed;

public class StringPair {
    public String key;
    public String value;

    public StringPair() {
    }

    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
