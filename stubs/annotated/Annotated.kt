// Stand-ins for Kotlin reflection's annotation roles under minified names (annotated.*): a
// declaration that carries its annotations.
package annotated

/** The annotations of one declaration. */
interface Annotations : Iterable<Annotation> {
    fun isEmpty(): Boolean = !iterator().hasNext()
}

interface AnnotatedSource {
    val annotations: Annotations
}
