// Stand-ins for Kotlin reflection's Java nullability qualifiers under minified names (cg.g_2,
// cg.h_2): the nullability read from a Java type's bounds or annotations, and that nullability
// with whether it only warrants a warning (its source is still migrating).
package cg

enum class g_2 { NULLABLE, NOT_NULL, FORCE_FLEXIBILITY }

class h_2(@JvmField val qualifier: g_2, @JvmField val isForWarningOnly: Boolean = false) {
    override fun equals(other: Any?): Boolean =
        other is h_2 && other.qualifier == qualifier && other.isForWarningOnly == isForWarningOnly

    override fun hashCode(): Int = 31 * qualifier.hashCode() + isForWarningOnly.hashCode()
}
