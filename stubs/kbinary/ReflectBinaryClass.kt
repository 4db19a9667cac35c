// Stand-in for Kotlin reflection's ReflectKotlinClass under a minified name: a loaded class together
// with its Kotlin metadata.
package kbinary

class ReflectBinaryClass(@JvmField val klass: Class<*>, @JvmField val metadata: Metadata)
