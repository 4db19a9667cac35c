// Stand-in for the minified reflected Java class of Kotlin's reflection (ReflectJavaClass): the
// loaded class [klass] that reflection reads.
package Rf

class n_2(@JvmField val klass: Class<*>)
