package savedstate

/**
 * Turns a value into the form kept in a SavedStateHandle and back.
 */
interface SavedStateConverter<T> {
    fun toSaved(value: T): Any?
    fun fromSaved(saved: Any?): T
}
