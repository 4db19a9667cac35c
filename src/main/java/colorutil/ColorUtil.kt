package colorutil

/** This colour with its alpha byte replaced by [alpha] (0..255); the RGB bytes stay. */
fun Int.withAlpha(alpha: Int): Int = (this and 0x00FFFFFF) or (alpha.coerceIn(0, 255) shl 24)
