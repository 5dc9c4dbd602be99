package unnamed

// Base classes of unidentified library copies in this package (their libraries are not known): the
// copies add nothing to them and call none of their members.

/** The base class of EmptyPlaceholder.kt's item. */
open class BaseItem

/** The base class of DefaultShapeConfig. */
open class BaseShapeHolder

/** The base class of DefaultConfigHolder: holds a config of type T, with the flag it was made with. */
open class BaseConfigHolder<T>(val flag: Boolean)
