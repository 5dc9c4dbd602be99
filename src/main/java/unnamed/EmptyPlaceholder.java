/*
 * Holds nothing: a final class with no fields or methods.
 */
package unnamed;

@SuppressWarnings("unused")
public final class EmptyPlaceholder {
}
