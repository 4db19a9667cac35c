// Stand-in for Kotlin reflection's type argument (types.TypeProjection), written here for the
// descriptor stand-ins: a type with its variance, or a star.
package types

class TypeProjection(val projectionKind: Variance, val type: KotlinType, val isStarProjection: Boolean = false) {
    constructor(type: KotlinType) : this(Variance.INVARIANT, type)

    override fun toString(): String = when {
        isStarProjection -> "*"
        projectionKind == Variance.INVARIANT -> type.toString()
        else -> "$projectionKind $type"
    }
}
