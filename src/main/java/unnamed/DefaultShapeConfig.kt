/*
 * Open, internal subclass of BaseShapeHolder that adds no members of its own.
 */
package unnamed

internal open class DefaultShapeConfig : BaseShapeHolder()
