package random

/** The [bitCount] upper bits of this value, moved down to the lowest bits (0 for a bitCount of 0). */
fun Int.takeUpperBits(bitCount: Int): Int = if (bitCount == 0) 0 else this ushr (32 - bitCount)

/** Throws IllegalArgumentException unless the range [from, until) is not empty. */
fun checkRangeBounds(from: Long, until: Long) {
    require(until > from) { "Random range is empty: [$from, $until)." }
}

/** floor(log2(value)) of a positive value, exact for a power of two. */
fun fastLog2(value: Int): Int = 31 - Integer.numberOfLeadingZeros(value)
