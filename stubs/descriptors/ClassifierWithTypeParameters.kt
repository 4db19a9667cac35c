// Stand-in for Kotlin reflection's classifier with type parameters
// (descriptors.ClassifierDescriptorWithTypeParameters) under another name.
package descriptors

interface ClassifierWithTypeParameters : DeclarationDescriptor {
    val declaredTypeParameters: List<TypeParameterDescriptor>
    val isInner: Boolean
}
