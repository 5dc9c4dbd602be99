package unnamed

// Returns a shared empty set or a singleton set for small sizes, else the set itself
internal fun <T> Set<T>.toCompactSet() : Set<T> {
    // Only sizes 0 and 1 get a new set; larger sets are the same instance, so later changes to a
    // mutable receiver show through.
    return when (size) {
        0 -> emptySet()
        1 -> setOf(iterator().next())
        else -> this
    }
}
