// Stand-in for Kotlin reflection's Java-model base (structure.ReflectJavaElement), written here for
// the Java structure stand-ins: one element read through java.lang.reflect.
package structure

abstract class ReflectJavaElement {
    abstract val element: Any

    override fun equals(other: Any?): Boolean = other is ReflectJavaElement && other.javaClass == javaClass && other.element == element
    override fun hashCode(): Int = element.hashCode()
    override fun toString(): String = javaClass.simpleName + ": " + element
}
