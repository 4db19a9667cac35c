// Stand-in for Kotlin reflection's key of the erased upper bound cache (TypeParameterUpperBoundEraser.DataToEraseUpperBound)
// under another name.
package types

import descriptors.TypeParameterDescriptor
import javatypes.ErasureTypeAttributes

data class ErasureKey(val typeParameter: TypeParameterDescriptor, val typeAttr: ErasureTypeAttributes)
