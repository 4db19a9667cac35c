// Stand-in for Kotlin reflection's type substitutor (types.TypeSubstitutor) under another name:
// replaces type parameter types by the projections a substitution gives them.
package types

class TypeSubstitutor private constructor(val substitution: ConstructorMapSubstitution) {
    val isEmpty: Boolean get() = substitution.isEmpty()

    /** [type] with every type of a mapped constructor replaced, in its arguments too. */
    fun substitute(type: KotlinType): KotlinType {
        substitution[type.constructor]?.let { replacement ->
            if (replacement.isStarProjection) return replacement.type
            val substituted = replacement.type
            return if (type.isMarkedNullable && substituted is SimpleType) substituted.makeNullableAsSpecified(true) else substituted
        }
        if (type.arguments.isEmpty()) return type
        val arguments = type.arguments.map { argument ->
            if (argument.isStarProjection) argument else TypeProjection(argument.projectionKind, substitute(argument.type))
        }
        return SimpleType(type.constructor, arguments, type.isMarkedNullable, type.annotations)
    }

    companion object {
        @JvmStatic
        fun create(substitution: ConstructorMapSubstitution): TypeSubstitutor = TypeSubstitutor(substitution)
    }
}
