// Stand-in for Kotlin reflection's context copies (copyWithNewDefaultTypeQualifiers in context.kt)
// under another name: a context whose default qualifiers also take a declaration's annotations.
package resolution

import annotationsets.AnnotationSet
import context.LazyJavaResolverContext

object ContextCopies {
    @JvmStatic
    fun copyWithAnnotations(context: LazyJavaResolverContext, annotations: AnnotationSet): LazyJavaResolverContext {
        if (annotations.isEmpty()) return context
        val components = context.components
        return LazyJavaResolverContext(
            components,
            context.typeParameterResolver,
            lazy(LazyThreadSafetyMode.NONE) {
                components.annotationTypeQualifierResolver.mergeDefaults(context.defaultTypeQualifiers, annotations)
            }
        )
    }
}
