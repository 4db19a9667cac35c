package util

import android.os.Bundle

/** Readers that take a saved value back out of the Bundle it was kept in, under its key. */
object ValueExtractor {
    @JvmField
    val BOOLEAN: (Bundle, String) -> Boolean = { bundle, key -> bundle.getBoolean(key) }
}
