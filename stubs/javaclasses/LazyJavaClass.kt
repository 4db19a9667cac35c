// Stand-in for Kotlin reflection's Java class descriptor (LazyJavaClassDescriptor) as the reflected
// classes see it, under another name: a Java class in its context, and the class it was copied from.
package javaclasses

import descriptors.ClassEntity
import javacontext.ResolutionContext

class LazyJavaClass(
    val outerContext: ResolutionContext,
    private val containing: Any?,
    val javaClassSource: Any?,
    val additionalSupertypeClassDescriptor: ClassEntity?,
) {
    fun containingDeclaration(): Any? = containing
}
