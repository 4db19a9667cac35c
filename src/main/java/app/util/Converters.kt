package app.util

import savedstate.SavedStateConverter
import java.util.UUID

/**
 * Saved-state converters for values a SavedStateHandle does not keep as they are.
 */
object Converters {
    /** A UUID is saved as its text form. */
    @JvmField
    val uuid: SavedStateConverter<UUID> = object : SavedStateConverter<UUID> {
        override fun toSaved(value: UUID): Any = value.toString()
        override fun fromSaved(saved: Any?): UUID = UUID.fromString(saved as String)
    }
}
