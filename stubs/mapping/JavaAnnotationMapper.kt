// Stand-in for Kotlin reflection's Java annotation mapper (JavaAnnotationMapper) under another name:
// Java's Target, Retention, Deprecated and Documented annotations stand for their Kotlin
// counterparts; any other annotation is itself.
package mapping

import context.LazyJavaResolverContext
import names.FqName
import structure.ReflectJavaAnnotation

object JavaAnnotationMapper {
    private val javaToKotlin = mapOf(
        "java.lang.annotation.Target" to "kotlin.annotation.Target",
        "java.lang.annotation.Retention" to "kotlin.annotation.Retention",
        "java.lang.Deprecated" to "kotlin.Deprecated",
        "java.lang.annotation.Documented" to "kotlin.annotation.MustBeDocumented",
    )

    /** The annotation name [annotation] stands for; Deprecated is only mapped when not [isFreshlySupported]. */
    @JvmStatic
    fun mapOrResolveJavaAnnotation(
        context: LazyJavaResolverContext,
        annotation: ReflectJavaAnnotation,
        isFreshlySupported: Boolean,
    ): FqName {
        val javaName = annotation.fqName.asString()
        if (isFreshlySupported && javaName == "java.lang.Deprecated") return annotation.fqName
        return javaToKotlin[javaName]?.let { FqName(it) } ?: annotation.fqName
    }
}
