// Stand-in for Kotlin reflection's callable descriptor (descriptors.CallableDescriptor) under
// another name: a function, constructor or property with its own type parameters.
package descriptors

interface CallableDescriptor : DeclarationDescriptor {
    val typeParameters: List<TypeParameterDescriptor>
}
