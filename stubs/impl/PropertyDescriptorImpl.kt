// Stand-in for Kotlin reflection's property descriptor (PropertyDescriptorImpl) under another name.
package impl

import annotationsets.AnnotationSet
import descriptors.CallableMemberDescriptor
import descriptors.DeclarationDescriptor
import descriptors.TypeParameterDescriptor
import names.Name

/**
 * Has no type, getter or setter, unlike Kotlin's PropertyDescriptorImpl.
 */
class PropertyDescriptorImpl(
    override val containingDeclaration: DeclarationDescriptor?,
    override val name: Name,
    override val annotations: AnnotationSet = AnnotationSet.EMPTY,
    override val typeParameters: List<TypeParameterDescriptor> = emptyList(),
) : CallableMemberDescriptor {
    override fun toString(): String = "property " + name.asString()
}
