// Stand-in for kotlin.random.Random's default generator under a minified name (a random accent
// colour): hands on to it.
package f4

import kotlin.random.Random

object AccentColorPicker {
    fun pick(): Int = Random.nextInt()
}
