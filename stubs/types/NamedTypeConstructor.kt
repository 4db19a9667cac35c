// Stand-in for Kotlin reflection's class type constructor (ClassTypeConstructorImpl), written here
// for the descriptor stand-ins: the constructor of a class known by its qualified name.
package types

import descriptors.DeclarationDescriptor
import descriptors.TypeParameterDescriptor
import names.FqName

class NamedTypeConstructor(
    val fqName: FqName,
    override val parameters: List<TypeParameterDescriptor> = emptyList(),
    override val declarationDescriptor: DeclarationDescriptor? = null,
) : TypeConstructor {
    override fun equals(other: Any?): Boolean = other is NamedTypeConstructor && other.fqName == fqName
    override fun hashCode(): Int = fqName.hashCode()
    override fun toString(): String = fqName.asString()
}
