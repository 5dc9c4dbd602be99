package unnamed

object ListUtils {
    /** A new list with the items of [list]; empty when [list] is null. */
    fun <T> copyOf(list: List<T>?): MutableList<T> = ArrayList(list ?: emptyList())
}
