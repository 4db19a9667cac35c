// Stand-in for Kotlin reflection's Java type parameter descriptor (LazyJavaTypeParameterDescriptor)
// under another name: its bounds are the Java bounds as class types, kotlin.Any? when it has none.
package lazydescriptors

import annotationsets.AnnotationSet
import builtins.BuiltIns
import context.LazyJavaResolverContext
import descriptors.DeclarationDescriptor
import descriptors.TypeParameterDescriptor
import names.Name
import structure.ReflectJavaClass
import structure.ReflectJavaTypeParameter
import types.KotlinType
import types.NamedTypeConstructor
import types.SimpleType
import types.TypeConstructor
import types.Variance

class LazyJavaTypeParameterDescriptor(
    val context: LazyJavaResolverContext,
    val javaTypeParameter: ReflectJavaTypeParameter,
    override val index: Int,
    override val containingDeclaration: DeclarationDescriptor,
) : TypeParameterDescriptor {
    override val name: Name get() = javaTypeParameter.name
    override val annotations: AnnotationSet
        get() = AnnotationSet(javaTypeParameter.typeVariable.annotations.map { names.FqName(it.annotationClass.java.name.replace('$', '.')) })
    override val variance: Variance get() = Variance.INVARIANT
    override val original: TypeParameterDescriptor get() = this

    override val typeConstructor: TypeConstructor by lazy(LazyThreadSafetyMode.NONE) {
        NamedTypeConstructor(names.FqName(name.asString()), emptyList(), this)
    }

    override val defaultType: SimpleType get() = SimpleType(typeConstructor, emptyList(), false)

    override val upperBounds: List<KotlinType> by lazy(LazyThreadSafetyMode.NONE) {
        // A bound that is not a class, such as a type variable, is dropped here and class bounds
        // lose their type arguments; with none left the stub gives kotlin.Any?, where Kotlin
        // reflection keeps every bound and uses flexible Any..Any?.
        val bounds = javaTypeParameter.upperBounds.mapNotNull { bound ->
            (bound.classifier as? ReflectJavaClass)?.let { SimpleType(NamedTypeConstructor(it.fqName), emptyList(), true) }
        }
        bounds.ifEmpty { listOf(BuiltIns().nullableAnyType) }
    }

    override fun toString(): String = name.asString()
}
