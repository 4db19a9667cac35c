// Stand-in for Kotlin reflection's type argument (types.TypeProjection) as the reflected types read
// it, under another name.
package types

class TypeArgument(private val projection: Variance, private val argumentType: RefinableType, private val star: Boolean) {
    fun isStarProjection(): Boolean = star
    fun type(): RefinableType = argumentType
    fun projectionKind(): Variance = projection
}
