// Stand-in for kotlin.random.Random's default generator under a minified name: hands on to it.
package random

import kotlin.random.Random

object RandomSource {
    fun nextInt(): Int = Random.nextInt()
}
