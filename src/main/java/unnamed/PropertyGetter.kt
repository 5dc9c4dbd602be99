/*
 * A readable property, callable as a function, with get and a matching accessor from asGetter.
 */
package unnamed

interface PropertyGetter<V> : PropertyBase<V>, () -> V {

    fun get(): V

    fun asGetter(): PropertyAccessor<V>

    override fun call(vararg args: Any?): Any?

    interface PropertyAccessor<V> : PropertyBase.Accessor<V>, () -> V {

        override fun call(vararg args: Any?): Any?

    }
}
