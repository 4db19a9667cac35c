// Stand-in for Kotlin reflection's type constructor (types.TypeConstructor), written here for the
// descriptor stand-ins: the classifier side of a type, with its type parameters.
package types

import descriptors.DeclarationDescriptor
import descriptors.TypeParameterDescriptor

interface TypeConstructor {
    val parameters: List<TypeParameterDescriptor>
    val declarationDescriptor: DeclarationDescriptor?
}
