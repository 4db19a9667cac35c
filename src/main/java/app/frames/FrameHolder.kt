package app.frames

import app.ui2.BitmapDiskCache

/**
 * The frames of one clip as a frame provider reads them: the ids [frameIds] of the bitmaps stored
 * in [cache], read from [frameOffset] on. While [fixedIndex] is set (under [lock]), that frame is
 * shown for every index, e.g. to hold one frame during a preview.
 */
class FrameHolder(
    @JvmField val cache: BitmapDiskCache?,
    @JvmField var frameIds: List<Int>?,
    @JvmField var frameOffset: Int,
) {
    @JvmField val lock = Any()

    @JvmField var fixedIndex: Int? = null
}
