package onboarding

import savedstate.SavedStateConverter

/** How a screen flag is kept in its SavedStateHandle, per value type. */
object PrefKind {
    /** A flag kept as the Boolean itself; nothing saved reads as false. */
    @JvmField
    val BOOLEAN: SavedStateConverter<Boolean> = object : SavedStateConverter<Boolean> {
        override fun toSaved(value: Boolean): Any? = value

        override fun fromSaved(saved: Any?): Boolean = saved as Boolean? ?: false
    }
}
