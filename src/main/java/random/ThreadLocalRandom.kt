/*
 * AbstractRandom that creates one java.util.Random per thread on first use, so threads do not
 * share a generator.
 */
package random

import java.util.Random

class ThreadLocalRandom : AbstractRandom() {
    private val threadLocal = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override val impl: Random
        get() = threadLocal.get()
}
