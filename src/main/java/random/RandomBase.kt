package random

import platform.PlatformSupport
import java.io.Serializable

/**
 * An abstract class that provides a way to implement a customized random number generator.
 */
abstract class RandomBase {

    /**
     * Returns a random [Int] number that only uses the [bitCount] lowest bits, while the rest of the bits are set to 0.
     *
     * @param bitCount number of bits to generate.
     */
    abstract fun nextBits(bitCount: Int): Int

    /**
     * Returns a random [Int] number below [until].
     *
     * @param [until] upper bound of the random number to return, exclusive
     */
    abstract fun nextInt(until: Int): Int

    /**
     * Returns a random [Int] number.
     */
    abstract fun nextInt(): Int

    /**
     * Returns a random [Long] number between 0 (inclusive) and [until] (exclusive).
     *
     * @param [until] upper bound of the random number to return, exclusive
     */
    open fun nextLong(until: Long): Long = nextLong(0L, until)

    /**
     * Returns a random [Long] number.
     */
    abstract fun nextLong(): Long

    /**
     * Returns a random [Double] number.
     */
    abstract fun nextDouble(): Double

    /**
     * Returns the next random [Long] number between [from] (inclusive) and [until] (exclusive).
     *
     * @param [from] lower bound of the random number to return
     * @param [until] upper bound of the random number to return, exclusive
     */
    open fun nextLong(from: Long, until: Long): Long {
        checkRangeBounds(from, until)
        val n = until - from

        return when {
            n > 0 -> {
                // -n and n keeps only the lowest set bit. That equals n only for powers of two,
                // e.g. n = 8 gives 8.
                if ((-n and n) == n) { // n is a power of 2
                    val nLow = n.toInt()
                    val nHigh = (n ushr 32).toInt()

                    val offset = when {
                        // Here n fits in the low word: n = 16 takes 4 random bits, giving offset
                        // 0..15. The mask keeps the value unsigned when widened to Long.
                        nLow != 0 ->
                            nextBits(fastLog2(nLow)).toLong() and 0xFFFFFFFFL
                        // For n = 2^k with k >= 33, the high part comes from nextBits and the low
                        // 32 bits from a full nextInt. The else case is n = 2^32 exactly.
                        nHigh != 1 ->
                            (nextBits(fastLog2(nHigh)).toLong() shl 32) + (nextInt().toLong() and 0xFFFFFFFFL)
                        else ->
                            nextInt().toLong() and 0xFFFFFFFFL
                    }

                    from + offset
                } else {
                    // Rejection sampling: retry while the value falls into the incomplete last range
                    var result: Long
                    do {
                        // ushr(1) makes the sample non-negative, in [0, 2^63).
                        val bitsNLong = nextLong().ushr(1)
                        result = bitsNLong % n
                    } while (bitsNLong - result + (n - 1) < 0)

                    from + result
                }
            }

            else -> {
                // This means `n` overflowed the Long range — [Long.MIN_VALUE..Long.MAX_VALUE].
                var r: Long
                // The range spans more than half of all Long values, so fewer than two draws are
                // needed on average.
                do {
                    r = nextLong()
                } while (from > r || r >= until)
                return r
            }
        }
    }

    /** Default instance of random that delegates to the platform default random implementation. */
    companion object Default : RandomBase(), Serializable {
        /**
         * Every call is forwarded, including both nextLong overloads, so defaultImpl's own range
         * logic is used instead of the one above.
         */
        private val defaultImpl: RandomBase = PlatformSupport.defaultRandom()

        override fun nextBits(bitCount: Int): Int =
            defaultImpl.nextBits(bitCount)

        override fun nextInt(): Int = defaultImpl.nextInt()

        override fun nextLong(): Long = defaultImpl.nextLong()

        override fun nextDouble(): Double = defaultImpl.nextDouble()

        override fun nextInt(until: Int): Int = defaultImpl.nextInt(until)

        override fun nextLong(until: Long): Long = defaultImpl.nextLong(until)

        override fun nextLong(from: Long, until: Long): Long =
            defaultImpl.nextLong(from, until)

        /**
         * Only a marker object is written. Its readResolve returns the existing Default, so
         * deserializing never creates a second instance.
         */
        private fun writeReplace(): Any = DefaultSerialized

        private object DefaultSerialized : Serializable {
            private fun readResolve(): Any = Default
        }
    }
}
