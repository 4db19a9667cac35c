// Stand-in for Kotlin reflection's annotation list of a declaration (descriptors.annotations.Annotations)
// under another name: the annotation class names found on a declaration.
package annotationsets

import names.FqName

class AnnotationSet(val names: List<FqName>) : Iterable<FqName> {
    override fun iterator(): Iterator<FqName> = names.iterator()

    fun isEmpty(): Boolean = names.isEmpty()

    fun hasAnnotation(fqName: FqName): Boolean = fqName in names

    operator fun plus(other: AnnotationSet): AnnotationSet =
        if (other.isEmpty()) this else AnnotationSet((names + other.names).distinct())

    companion object {
        @JvmField
        val EMPTY = AnnotationSet(emptyList())
    }
}
