package unnamed

import kotlin.random.Random

// The Kotlin standard library internals (internal or private there) that the copies of stdlib code in
// this package use, with the members they call.

/** kotlin.reflect.KCallable/KProperty as PropertyGetter extends them (its getter is an Accessor). */
interface PropertyBase<out V> {
    fun call(vararg args: Any?): Any?

    interface Accessor<out V> {
        fun call(vararg args: Any?): Any?
    }
}

/** kotlin.random's argument checks. */
object RandomPreconditions {
    fun checkRange(from: Int, until: Int) = require(until > from) { "Random range is empty: [$from, $until)." }

    fun checkBound(bound: Int): Int = bound.also { require(it > 0) { "Random bound must be positive: $it" } }
}

/** kotlin.random's choice of the platform's random source: here the public kotlin.random.Random. */
object RandomBootstrap {
    object Default {
        fun implementation(): Random2 = object : Random2() {
            override fun nextBits(): Int = Random.nextInt()

            override fun nextIntBound(bound: Int): Int = Random.nextInt(bound)
        }
    }
}

/** kotlin.random.AbstractPlatformRandom: a random source backed by a java.util.Random. */
abstract class PlatformRandomBase {
    abstract fun nextInt(from: Int, until: Int): Int

    abstract fun asJavaRandom(): java.util.Random
}

/** kotlin.Result.Failure: the boxed failure that createFailure makes and throwOnFailure rethrows. */
class Outcome {
    class Failure(@JvmField val exception: Throwable)
}
