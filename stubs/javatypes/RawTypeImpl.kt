// Stand-in for Kotlin reflection's raw Java type (RawTypeImpl) under another name: a flexible type
// whose bounds are the erased lower and upper types.
package javatypes

import types.FlexibleType
import types.SimpleType

class RawTypeImpl(lowerBound: SimpleType, upperBound: SimpleType) : FlexibleType(lowerBound, upperBound) {
    override fun toString(): String = "($lowerBound..$upperBound)!raw"
}
