// Stand-in for Kotlin reflection's type parameter descriptor (descriptors.TypeParameterDescriptor)
// under another name.
package descriptors

import types.KotlinType
import types.SimpleType
import types.TypeConstructor
import types.Variance

interface TypeParameterDescriptor : DeclarationDescriptor {
    val index: Int
    val variance: Variance
    val upperBounds: List<KotlinType>
    val typeConstructor: TypeConstructor

    /** The parameter this one was copied from; itself when it is no copy. */
    val original: TypeParameterDescriptor

    /** The type naming this parameter, with no arguments. */
    val defaultType: SimpleType
}
