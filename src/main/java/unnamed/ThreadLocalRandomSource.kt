/*
 * Backs PlatformRandomBase with the calling thread's ThreadLocalRandom, fetched on each call
 * rather than stored.
 */
package unnamed

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource : PlatformRandomBase() {
    override fun nextInt(from: Int, until: Int): Int {
        // The result includes from and excludes until.
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun asJavaRandom() : Random {
        return ThreadLocalRandom.current()
    }
}
