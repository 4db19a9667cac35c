// Stand-in for Kotlin reflection's attributes of a Java type being erased (JavaTypeAttributes)
// under another name: the type parameters already on the path, and the type to fall back on.
package javatypes

import descriptors.TypeParameterDescriptor
import types.SimpleType

data class ErasureTypeAttributes(
    val isRaw: Boolean = false,
    val visitedTypeParameters: Set<TypeParameterDescriptor>? = null,
    val defaultType: SimpleType? = null,
)
