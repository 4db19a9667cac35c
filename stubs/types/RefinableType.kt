// Stand-in for Kotlin reflection's type (types.KotlinType) as the reflected classes see it, under
// another name: a class type by its qualified name, with arguments and nullability.
package types

import names.FqName
import refine.TypeRefiner
import typemarkers.TypeMarker

class RefinableType(val classifierFqName: FqName, private val typeArguments: List<TypeArgument>, val isMarkedNullable: Boolean) : TypeMarker {
    fun arguments(): List<TypeArgument> = typeArguments

    /** This type as [refiner] sees it. */
    fun refine(refiner: TypeRefiner): RefinableType = refiner.refineType(this) as RefinableType

    override fun equals(other: Any?): Boolean = other is RefinableType && other.classifierFqName == classifierFqName &&
        other.isMarkedNullable == isMarkedNullable && other.typeArguments.size == typeArguments.size
    override fun hashCode(): Int = classifierFqName.hashCode() * 31 + isMarkedNullable.hashCode()
    override fun toString(): String = classifierFqName.asString() + (if (isMarkedNullable) "?" else "")
}
