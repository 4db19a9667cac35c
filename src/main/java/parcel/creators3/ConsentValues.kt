package parcel.creators3

/** Reads consent answers from their one-character stored form. */
object ConsentValues {
    /** The answer stored as [c]; an unknown character reads as [ConsentValue.UNINITIALIZED]. */
    @JvmStatic
    fun fromChar(c: Char): ConsentValue =
        ConsentValue.entries.firstOrNull { it.code == c } ?: ConsentValue.UNINITIALIZED
}
