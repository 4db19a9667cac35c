// Stand-in for Kotlin reflection's annotated element (descriptors.annotations.Annotated) under another name.
package annotated

import annotationsets.AnnotationSet

interface AnnotatedBase {
    val annotations: AnnotationSet
}
