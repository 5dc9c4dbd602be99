package unnamed

/**
 * An [Incomplete] without a list that is either active or new.
 */
internal class EmptyState(private val active: Boolean) : Incomplete {
    /**
     * Never holds a list; only the active flag tells instances apart.
     */
    override val list get() = null
    override val isActive: Boolean get() = active
    override fun toString(): String = "Empty{${if (isActive) "Active" else "New"}}"
}
