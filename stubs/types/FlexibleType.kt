// Stand-in for Kotlin reflection's flexible type (types.FlexibleType), written here for the
// descriptor stand-ins: a platform type seen between a lower and an upper bound.
package types

abstract class FlexibleType(val lowerBound: SimpleType, val upperBound: SimpleType) : KotlinType() {
    override val constructor: TypeConstructor get() = lowerBound.constructor
    override val arguments: List<TypeProjection> get() = lowerBound.arguments
    override val isMarkedNullable: Boolean get() = lowerBound.isMarkedNullable

    override fun toString(): String = "($lowerBound..$upperBound)"
}
