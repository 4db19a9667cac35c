package text

/** Helpers for building SQL text. */
object Assertions {
    /** Appends [count] comma-separated "?" placeholders to [builder]. */
    @JvmStatic
    fun appendPlaceholders(count: Int, builder: StringBuilder) {
        for (i in 0 until count) {
            builder.append("?")
            if (i < count - 1) {
                builder.append(",")
            }
        }
    }
}
