// Stand-in for Kotlin reflection's Java class descriptor (LazyJavaClassDescriptor) under another
// name: a Java class seen as a class declaration, its members read lazily.
package lazydescriptors

import annotationsets.AnnotationSet
import context.LazyJavaResolverContext
import descriptors.ClassDescriptor
import descriptors.DeclarationDescriptor
import descriptors.TypeParameterDescriptor
import java.lang.reflect.Modifier
import names.FqName
import names.Name
import structure.ReflectJavaClass
import types.NamedTypeConstructor
import types.SimpleType
import types.TypeConstructor
import types.TypeProjection

class LazyJavaClassDescriptor(
    val outerContext: LazyJavaResolverContext,
    override val containingDeclaration: DeclarationDescriptor?,
    val sourceClass: ReflectJavaClass,
    /** The class this one was copied from, when it is a copy. */
    val supertypeOwner: ClassDescriptor?,
) : ClassDescriptor {
    override val name: Name get() = sourceClass.name
    /**
     * Annotation names are the Java class names with '$' turned to '.', so a nested a.B$C gives
     * a.B.C; this stub maps none, unlike Kotlin reflection, which maps Java annotations such as
     * java.lang.Deprecated to Kotlin's.
     */
    override val annotations: AnnotationSet
        get() = AnnotationSet(sourceClass.klass.declaredAnnotations.map { FqName(it.annotationClass.java.name.replace('$', '.')) })

    override val isInner: Boolean
        get() = sourceClass.klass.enclosingClass != null && !Modifier.isStatic(sourceClass.klass.modifiers)

    override val declaredTypeParameters: List<TypeParameterDescriptor> by lazy(LazyThreadSafetyMode.NONE) {
        sourceClass.typeParameters.mapIndexed { index, parameter ->
            LazyJavaTypeParameterDescriptor(outerContext, parameter, index, this)
        }
    }

    override val typeConstructor: TypeConstructor by lazy(LazyThreadSafetyMode.NONE) {
        NamedTypeConstructor(sourceClass.fqName, declaredTypeParameters, this)
    }

    override val defaultType: SimpleType
        get() = SimpleType(typeConstructor, declaredTypeParameters.map { TypeProjection(it.defaultType) }, false)

    val mainScope: LazyJavaClassMemberScope by lazy(LazyThreadSafetyMode.NONE) {
        LazyJavaClassMemberScope(outerContext, this, sourceClass, supertypeOwner != null, null)
    }

    override fun toString(): String = "Lazy Java class " + sourceClass.fqName
}
