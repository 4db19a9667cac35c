// Stand-in for Kotlin reflection's runtime class reader (ReflectKotlinClass) under another name: a
// Java class with the header read from its kotlin.Metadata annotation.
package runtime

import classfile.ClassHeader

class ReflectedClass(val klass: Class<*>, val classHeader: ClassHeader) {
    val location: String get() = klass.name.replace('.', '/') + ".class"

    override fun equals(other: Any?): Boolean = other is ReflectedClass && other.klass == klass
    override fun hashCode(): Int = klass.hashCode()
    override fun toString(): String = javaClass.name + ": " + klass
}
