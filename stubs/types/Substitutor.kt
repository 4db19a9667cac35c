// Stand-in for Kotlin reflection's substitutor built from a type alias's expanded type
// (TypeSubstitutor.create(KotlinType)) under another name: maps the alias's type to its expansion.
package types

class Substitutor private constructor(val expandedType: RefinableType) {
    /** [type] with the alias replaced by its expansion. */
    fun substitute(type: RefinableType): RefinableType =
        if (type.classifierFqName == expandedType.classifierFqName) expandedType else type

    companion object {
        /** A substitutor for [expandedType]; none for an unresolved (error) type. */
        @JvmStatic
        fun create(expandedType: RefinableType): Substitutor? =
            if (expandedType.classifierFqName.asString().startsWith("<ERROR")) null else Substitutor(expandedType)
    }
}
