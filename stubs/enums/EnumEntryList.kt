// Stand-in for the minified Kotlin helper that an enum's getEntries() returns: the enum's constants
// as a read-only list in declaration order. Hands on to kotlin.enums.EnumEntries.
package enums

class EnumEntryList<E : Enum<E>>(private val entries: kotlin.enums.EnumEntries<E>) : List<E> by entries {
    override fun equals(other: Any?): Boolean = entries == other
    override fun hashCode(): Int = entries.hashCode()
    override fun toString(): String = entries.toString()
}
