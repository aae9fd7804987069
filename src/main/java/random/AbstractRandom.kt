package random

import java.util.Random

/**
 * A [RandomBase] that delegates to the [Random] instance provided by [impl].
 */
abstract class AbstractRandom : RandomBase() {
    /** The underlying [Random] instance, that actually produces randomness. */
    abstract val impl: Random

    /**
     * Every call consumes one full nextInt from impl, whatever bitCount is.
     */
    override fun nextBits(bitCount: Int): Int = impl.nextInt().takeUpperBits(bitCount)
    override fun nextInt(): Int = impl.nextInt()
    /**
     * until must be positive; java.util.Random throws IllegalArgumentException otherwise.
     */
    override fun nextInt(until: Int): Int = impl.nextInt(until)
    override fun nextLong(): Long = impl.nextLong()
    override fun nextDouble(): Double = impl.nextDouble()
}
