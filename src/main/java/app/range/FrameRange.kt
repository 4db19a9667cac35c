package app.range

/**
 * The frames of a sticker, as indices of the project's frames: [rangeStart]..[rangeEnd] (inclusive)
 * are the frames it shows, set on its timeline ([setRange]), every frame while null; [start]..[end]
 * are the frames the player plays (null until set), pulled inside that range by [setRange].
 * [offsetIndex] is the frame the player shows now (null with no frame source); [mode] and [tag]
 * travel with the range.
 */
class FrameRange {
    var mode: Int = 0
    var start: Int? = null
    var end: Int? = null
    var rangeStart: Int? = null
        private set
    var rangeEnd: Int? = null
        private set
    var offsetIndex: Int? = null
    var tag: Any? = null

    /**
     * Sets the frames shown to [start]..[end] and pulls a set start and end inside them, e.g.
     * frames 2..20 in 5..10 become 5..10. Throws unless 0 <= start <= end.
     */
    fun setRange(start: Int, end: Int) {
        require(start in 0..end)
        rangeStart = start
        rangeEnd = end
        this.start = this.start?.coerceIn(start, end)
        this.end = this.end?.coerceIn(start, end)
    }

    /** True once start and end are set and 0 <= start <= end. */
    fun isValid(): Boolean {
        val s = start ?: return false
        val e = end ?: return false
        return s in 0..e
    }

    /** Whether the sticker shows on the project's frame [frame]: always when no frame is named. */
    fun shows(frame: Int?): Boolean =
        frame == null || frame in (rangeStart ?: frame)..(rangeEnd ?: frame)
}
