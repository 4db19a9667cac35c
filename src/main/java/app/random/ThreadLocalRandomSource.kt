/*
 * Serves random numbers from the calling thread's ThreadLocalRandom instead of one shared
 * generator. Both constructors pass 0 to the base and ignore variant.
 */
package app.random

import app.rng.RandomBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomBase {
    constructor() : super(0)

    constructor(variant: Int) : super(0)

    override fun nextIntInRange(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override val random: Random
        get() {
            val random = ThreadLocalRandom.current()
            return random
        }
}
