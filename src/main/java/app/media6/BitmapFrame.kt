package app.media6

/**
 * One value handed from a producer to its listener: a frame's bitmap as a player posts it, or the
 * screen that owns a callback ([owner] names the same value).
 */
class BitmapFrame(@JvmField val bitmap: Any?) {
    val owner: Any?
        get() = bitmap

    /** The fragment a frame list's host hands on: the same value as [owner]. */
    val fragment: Any?
        get() = bitmap
}
