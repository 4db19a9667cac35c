// Stand-in for Kotlin reflection's default type qualifiers of Java code
// (JavaTypeQualifiersByElementType) under another name: the nullability a scope's annotations
// give to its types, by annotation name.
package qualifiers

import annotationsets.AnnotationSet
import names.FqName

class TypeQualifiers(val nullabilityByAnnotation: Map<FqName, Boolean>) {
    /** True when the types are declared not-null, false when nullable, null when unknown. */
    val notNull: Boolean? get() = nullabilityByAnnotation.values.lastOrNull()

    /** These qualifiers with those that [annotations] declare added; later ones win. */
    fun plus(annotations: AnnotationSet): TypeQualifiers {
        val found = LinkedHashMap(nullabilityByAnnotation)
        for (name in annotations) {
            when (name.asString()) {
                in NOT_NULL_ANNOTATIONS -> found[name] = true
                in NULLABLE_ANNOTATIONS -> found[name] = false
            }
        }
        return if (found == nullabilityByAnnotation) this else TypeQualifiers(found)
    }

    companion object {
        @JvmField
        val NONE = TypeQualifiers(emptyMap())

        val NOT_NULL_ANNOTATIONS = setOf(
            "org.jetbrains.annotations.NotNull", "androidx.annotation.NonNull", "javax.annotation.Nonnull",
            "javax.annotation.ParametersAreNonnullByDefault", "org.jspecify.annotations.NullMarked",
        )
        val NULLABLE_ANNOTATIONS = setOf(
            "org.jetbrains.annotations.Nullable", "androidx.annotation.Nullable", "javax.annotation.CheckForNull",
        )
    }
}
