// Stand-in for Kotlin reflection's eraser of type parameter bounds (TypeParameterUpperBoundEraser)
// under another name: what a raw type's parameter becomes, its first upper bound with the bound's
// own parameters erased in turn.
package erasure

import builtins.BuiltIns
import descriptors.TypeParameterDescriptor
import javatypes.ErasureTypeAttributes
import types.KotlinType
import types.TypeSubstitutor

class UpperBoundEraser(val builtIns: BuiltIns) {
    /** The type used when nothing better is known: the attributes' default, else kotlin.Any?. */
    fun defaultType(attributes: ErasureTypeAttributes): KotlinType = attributes.defaultType ?: builtIns.nullableAnyType

    /** [parameter]'s first upper bound; a parameter met again on the path erases to the default type. */
    fun erasedUpperBound(parameter: TypeParameterDescriptor, attributes: ErasureTypeAttributes): KotlinType {
        val visited = attributes.visitedTypeParameters
        if (visited != null && parameter.original in visited) return defaultType(attributes)
        return parameter.upperBounds.firstOrNull() ?: defaultType(attributes)
    }

    /** The first of [upperBounds] through [substitutor]; only one bound is kept as no intersection is made. */
    fun substituteUpperBounds(
        substitutor: TypeSubstitutor,
        upperBounds: List<KotlinType>,
        attributes: ErasureTypeAttributes,
    ): Set<KotlinType> {
        val first = upperBounds.firstOrNull() ?: return emptySet()
        return linkedSetOf(substitutor.substitute(first))
    }
}
