// Stand-in for Kotlin reflection's type with its default qualifiers (TypeAndDefaultQualifiers) under
// another name.
package enhancement

import descriptors.TypeParameterDescriptor
import qualifiers.TypeQualifiers
import types.KotlinType

data class TypeAndDefaultQualifiers(
    val type: KotlinType?,
    val defaultQualifiers: TypeQualifiers?,
    val typeParameterForArgument: TypeParameterDescriptor?,
)
