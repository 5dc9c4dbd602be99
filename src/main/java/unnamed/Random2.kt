package unnamed

import java.io.Serializable

/**
 * Subclasses supply nextBits and nextIntBound. nextIntRange is built on them.
 */
public abstract class Random2 {

    public abstract fun nextBits(): Int


    public open fun nextIntRange(from: Int, until: Int): Int {
        RandomPreconditions.checkRange(from, until)
        val diff = until - from
        return when {
            // diff equals Int.MIN_VALUE when the range length is exactly 2^31.
            diff > 0 || diff == Int.MIN_VALUE -> {
                // ranges of length power of 2; 2^31 (diff Int.MIN_VALUE) is no valid bound and is sampled below
                if (diff > 0 && diff and -diff == diff) {
                    // For example, from 10 and until 18 give diff 8; since 8 and -8 equals 8, the
                    // result is 10 plus a value in 0..7.
                    from + nextIntBound(RandomPreconditions.checkBound(diff))
                } else {
                    // generate a random number from 0 to diff-1 (inclusive)
                    var bits: Int
                    var value: Int
                    do {            // rejection sampling
                        // ushr(1) makes bits non-negative, 0 to 2^31-1.
                        bits = nextBits().ushr(1)
                        // The loop test overflows below zero when bits lands in the last, partial
                        // block of diff. Values from that block would favour small results, so
                        // they are redrawn.
                        value = bits % diff
                    } while (bits - value + (diff - 1) < 0) // throw them out if they overbias the range
                    // since diff is positive, loop exits in expected < 2 iterations
                    from + value
                }
            }
            // diff <= 0: the range length overflowed Int
            else -> {
                var rnd: Int
                do {
                    // Here the range spans more than half of Int, so each draw lands inside it
                    // with probability above one half.
                    rnd = nextBits()
                } while (rnd < from || rnd >= until)
                rnd
            }
        }
    }

    abstract fun nextIntBound(bound: Int): Int

    public companion object DEFAULT : Random2(), Serializable {
        /**
         * Every DEFAULT call is delegated to this implementation.
         */
        private val DEFAULT_IMPL = RandomBootstrap.Default.implementation()

        override fun nextBits(): Int = DEFAULT_IMPL.nextBits()

        override fun nextIntRange(from: Int, until: Int): Int = DEFAULT_IMPL.nextIntRange(from, until)

        override fun nextIntBound(bound: Int): Int = DEFAULT_IMPL.nextIntBound(bound)

        /**
         * Serialization writes SerializedDefault. Its readResolve returns the DEFAULT singleton,
         * so deserializing never creates a second instance.
         */
        private fun writeReplace(): Any = SerializedDefault

        private object SerializedDefault : Serializable {
            private const val serialVersionUID: Long = 0
            private fun readResolve(): Any = Random2.DEFAULT
        }
    }
}
