// Stand-in for Kotlin reflection's raw-type substitution (RawSubstitution) under another name: the
// arguments a raw use of a class gets, each its parameter's erased upper bound.
package javatypes

import descriptors.TypeParameterDescriptor
import erasure.UpperBoundEraser
import types.TypeProjection
import types.Variance

class RawSubstitution(val eraser: UpperBoundEraser) {
    fun computeProjection(parameter: TypeParameterDescriptor, attributes: ErasureTypeAttributes): TypeProjection =
        TypeProjection(Variance.INVARIANT, eraser.erasedUpperBound(parameter, attributes))
}
