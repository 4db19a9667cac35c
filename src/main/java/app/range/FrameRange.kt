package app.range

/**
 * The frames a sticker shows: [start]..[end] (inclusive, null until set), kept inside the bounds
 * [rangeStart]..[rangeEnd] once [setRange] has set them. [offsetIndex] is the frame its timeline
 * is shifted by (null with no frame source); [mode] and [tag] travel with the range.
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
     * Sets the bounds to [start]..[end] and pulls a set start and end inside them, e.g. frames
     * 2..20 in bounds 5..10 become 5..10. Throws unless 0 <= start <= end.
     */
    fun setRange(start: Int, end: Int) {
        require(start in 0..end)
        rangeStart = start
        rangeEnd = end
        this.start = this.start?.coerceIn(start, end)
        this.end = this.end?.coerceIn(start, end)
    }

    /** True once start and end are set, 0 <= start <= end, and both lie within the bounds if set. */
    fun isValid(): Boolean {
        val s = start ?: return false
        val e = end ?: return false
        if (s < 0 || s > e) return false
        rangeStart?.let { if (s < it) return false }
        rangeEnd?.let { if (e > it) return false }
        return true
    }
}
