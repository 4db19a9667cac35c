// Stand-in for the minified class deserializer of Kotlin's reflection metadata: finds the class
// descriptor for a class id once and keeps it. The descriptors come from the context's fictitious
// class descriptor factories (those that are [Factory]s), asked in order.
package xg

import app.push.DeserializationContext

class i_2(private val components: DeserializationContext) {
    /** Makes the descriptor of a class that has no metadata of its own, or null if it makes none for [classId]. */
    fun interface Factory {
        fun b(classId: kg.b_2): Lf.f_2?
    }

    private val classes = HashMap<kg.b_2, Lf.f_2?>()

    /** The descriptor of [classId] (null if no factory makes it); [classData] is the metadata when known. */
    fun a(classId: kg.b_2, classData: Any?): Lf.f_2? = synchronized(classes) {
        classes.getOrPut(classId) {
            (components.fictitiousClassDescriptorFactories as Iterable<*>?)
                ?.filterIsInstance<Factory>()
                ?.firstNotNullOfOrNull { it.b(classId) }
        }
    }
}
