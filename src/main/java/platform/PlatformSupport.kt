package platform

import random.RandomBase
import random.ThreadLocalRandom

object PlatformSupport {

    /** The platform's random: a java.util.Random per thread. */
    @JvmStatic
    fun defaultRandom(): RandomBase = ThreadLocalRandom()
}
