/*
 * A class with no members, so its instances differ only by type.
 */
package unnamed

class FinishEvent
