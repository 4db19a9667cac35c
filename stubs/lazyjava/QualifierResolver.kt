// Stand-in for Kotlin reflection's annotation type qualifier resolver
// (AnnotationTypeQualifierResolver), written here for JavaResolverComponents: default nullability
// from a scope's annotations.
package lazyjava

import annotationsets.AnnotationSet
import qualifiers.TypeQualifiers

class QualifierResolver {
    /** [defaults] with the qualifiers of [annotations] added; none given and none found stays null. */
    fun mergeDefaults(defaults: TypeQualifiers?, annotations: AnnotationSet): TypeQualifiers? {
        val merged = (defaults ?: TypeQualifiers.NONE).plus(annotations)
        return if (defaults == null && merged.nullabilityByAnnotation.isEmpty()) null else merged
    }

    /** [defaults] with the qualifiers of [annotations] added. */
    fun combine(defaults: TypeQualifiers?, annotations: AnnotationSet): TypeQualifiers =
        (defaults ?: TypeQualifiers.NONE).plus(annotations)
}
