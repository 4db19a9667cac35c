package accent

import kotlin.random.Random

/** Accent colours of media files: the colour a file's cell shows while its thumbnail loads. */
object Color {
    /** A random opaque colour. */
    @JvmStatic
    fun generate(): Int = (0xFF shl 24) or Random.nextInt(0x1000000)
}
