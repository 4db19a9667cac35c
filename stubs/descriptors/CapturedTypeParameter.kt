// Stand-in for Kotlin reflection's captured type parameter (CapturedTypeParameterDescriptor) under
// another name: a type parameter of an enclosing declaration seen from an inner declaration, placed
// after that declaration's own parameters.
package descriptors

import annotationsets.AnnotationSet
import names.Name
import types.KotlinType
import types.SimpleType
import types.TypeConstructor
import types.Variance

class CapturedTypeParameter(
    override val original: TypeParameterDescriptor,
    private val declarationDescriptor: DeclarationDescriptor,
    private val declaredTypeParametersCount: Int,
) : TypeParameterDescriptor {
    override val name: Name get() = original.name
    override val containingDeclaration: DeclarationDescriptor get() = declarationDescriptor
    override val annotations: AnnotationSet get() = original.annotations
    override val index: Int get() = declaredTypeParametersCount + original.index
    override val variance: Variance get() = original.variance
    override val upperBounds: List<KotlinType> get() = original.upperBounds
    override val typeConstructor: TypeConstructor get() = original.typeConstructor
    override val defaultType: SimpleType get() = original.defaultType

    override fun toString(): String = "$original[inner-copy]"
}
