package pattern

/** A background pattern: the drawable resource drawn behind the frames. */
data class PatternData(val resId: Int)
