package app.rng

import kotlin.random.Random

/**
 * A kotlin Random backed by a java.util.Random: every draw comes from [random], and ranged ints
 * from [nextIntInRange].
 */
abstract class RandomBase(val variant: Int) : Random() {

    abstract val random: java.util.Random

    /**
     * A random int from [from] (inclusive) to [until] (exclusive).
     */
    abstract fun nextIntInRange(from: Int, until: Int): Int

    /**
     * The top [bitCount] bits of a random int; 0 bits gives 0.
     */
    override fun nextBits(bitCount: Int): Int =
        random.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(from: Int, until: Int): Int = nextIntInRange(from, until)
}
