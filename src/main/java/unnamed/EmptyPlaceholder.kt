/*
 * Declares an empty, file-private BaseItem subclass with no members.
 */
package unnamed

private open class EmptyPlaceholderItem : BaseItem()
