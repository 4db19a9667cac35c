package savedstate

/**
 * Converters for values a SavedStateHandle keeps as they are (parcelables, strings, numbers).
 */
object SavedStateAccessors {
    @JvmField
    val handle: SavedStateConverter<Any?> = object : SavedStateConverter<Any?> {
        override fun toSaved(value: Any?): Any? = value
        override fun fromSaved(saved: Any?): Any? = saved
    }
}
