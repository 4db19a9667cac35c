// Stand-in for Kotlin reflection's ReflectKotlinClass.Factory under a minified name: only a class
// compiled from Kotlin (one with metadata) gives a binary class.
package support

import kbinary.ReflectBinaryClass

object ReflectClassFactory {
    @JvmStatic
    fun create(klass: Class<*>): ReflectBinaryClass? =
        klass.getAnnotation(Metadata::class.java)?.let { ReflectBinaryClass(klass, it) }
}
