// Stand-in for Kotlin reflection's projection of an erased type parameter
// (ErasureProjectionComputer) under another name: the erased bound, projected as the parameter's
// variance allows.
package typeerasure

import descriptors.TypeParameterDescriptor
import erasure.UpperBoundEraser
import javatypes.ErasureTypeAttributes
import types.KotlinType
import types.TypeProjection
import types.Variance

object ErasureProjections {
    @JvmStatic
    fun computeProjection(
        parameter: TypeParameterDescriptor,
        attributes: ErasureTypeAttributes,
        eraser: UpperBoundEraser,
        erasedUpperBound: KotlinType,
    ): TypeProjection {
        // A raw use projects out-variant parameters as they are and the others as out.
        val variance = if (attributes.isRaw && parameter.variance != Variance.OUT_VARIANCE) Variance.OUT_VARIANCE
        else Variance.INVARIANT
        return TypeProjection(variance, erasedUpperBound)
    }
}
