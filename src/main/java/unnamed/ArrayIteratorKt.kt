/*
 * Returns the array's own iterator, typed as a plain read-only Iterator.
 */
package unnamed

internal fun <T> arrayIterator(array: Array<out T>): Iterator<T> = array.iterator()
