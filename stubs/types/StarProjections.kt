// Stand-in for Kotlin reflection's star projection of a type parameter (StarProjectionImpl and
// makeStarProjection) under another name: out-projected onto the parameter's first upper bound.
package types

import descriptors.TypeParameterDescriptor
import javatypes.ErasureTypeAttributes

object StarProjections {
    @JvmStatic
    fun makeStarProjection(parameter: TypeParameterDescriptor, attributes: ErasureTypeAttributes): TypeProjection {
        val bound = parameter.upperBounds.firstOrNull() ?: attributes.defaultType ?: parameter.defaultType
        return TypeProjection(Variance.OUT_VARIANCE, bound, isStarProjection = true)
    }
}
