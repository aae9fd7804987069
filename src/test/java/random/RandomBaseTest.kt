package random

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class RandomBaseTest {

    @Test
    fun drawsStayInTheirRangesOnEveryPath() {
        val random = RandomBase.Default
        repeat(2000) {
            assertTrue(random.nextLong(10, 26) in 10 until 26)              // power of two in the low word
            assertTrue(random.nextLong(1L shl 40) in 0 until (1L shl 40))   // power of two in the high word
            assertTrue(random.nextLong(0, 1L shl 32) in 0 until (1L shl 32)) // exactly 2^32
            assertTrue(random.nextLong(-5, 7) in -5 until 7)                // rejection sampling
            assertTrue(random.nextLong(Long.MIN_VALUE, Long.MAX_VALUE) < Long.MAX_VALUE) // overflowed range
            assertTrue(random.nextInt(3) in 0 until 3)
            assertTrue(random.nextBits(4) in 0 until 16)
            assertTrue(random.nextDouble().let { it >= 0.0 && it < 1.0 })
        }
        assertEquals(setOf(0L, 1L, 2L, 3L), (1..400).map { ThreadLocalRandom().nextLong(4) }.toSet())
        assertEquals(0, random.nextBits(0))
        assertThrows(IllegalArgumentException::class.java) { random.nextLong(5, 5) }
        assertThrows(IllegalArgumentException::class.java) { random.nextInt(0) }
    }
}
