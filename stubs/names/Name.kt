// Stand-in for Kotlin reflection's simple name (name.Name) under another name.
package names

/**
 * A simple name. identifier here rejects an empty name or one starting with '<', unlike Kotlin,
 * which accepts any string.
 */
class Name private constructor(private val name: String, val isSpecial: Boolean) : Comparable<Name> {
    fun asString(): String = name

    val identifier: String
        get() {
            check(!isSpecial) { "not an identifier: $name" }
            return name
        }

    override fun compareTo(other: Name): Int = name.compareTo(other.name)
    override fun equals(other: Any?): Boolean = other is Name && other.name == name && other.isSpecial == isSpecial
    override fun hashCode(): Int = name.hashCode() * 31 + isSpecial.hashCode()
    override fun toString(): String = name

    companion object {
        @JvmStatic
        fun identifier(name: String): Name {
            require(name.isNotEmpty() && !name.startsWith("<")) { "not an identifier: $name" }
            return Name(name, false)
        }

        /** A special name such as "<init>" or "<root>". */
        @JvmStatic
        fun special(name: String): Name {
            require(name.startsWith("<")) { "special name must start with '<': $name" }
            return Name(name, true)
        }
    }
}
