// Stand-in for Kotlin reflection's annotations of a Java element (LazyJavaAnnotations) under another
// name: the element's annotations mapped to the names Kotlin sees.
package lazyjava

import annotationsets.AnnotationSet
import context.LazyJavaResolverContext
import mapping.JavaAnnotationMapper
import structure.ReflectJavaAnnotation

class LazyJavaAnnotations(
    val context: LazyJavaResolverContext,
    val annotationOwner: List<ReflectJavaAnnotation>,
    val freshlySupported: Boolean = false,
) {
    val annotations: AnnotationSet by lazy(LazyThreadSafetyMode.NONE) {
        AnnotationSet(annotationOwner.map { JavaAnnotationMapper.mapOrResolveJavaAnnotation(context, it, freshlySupported) })
    }
}
