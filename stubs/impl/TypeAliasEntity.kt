// Stand-in for Kotlin reflection's type alias descriptor (descriptors.TypeAliasDescriptor), written
// here for AliasConstructor: the alias, its expansion and the class the expansion names.
package impl

import descriptors.ClassEntity
import types.RefinableType

class TypeAliasEntity(
    private val expanded: RefinableType,
    private val expandedClass: ClassEntity?,
    private val typeParameters: List<Any?>,
    val visibility: Any?,
    private val sourceElement: Any?,
) : SourcedDeclaration {
    fun expandedType(): RefinableType = expanded
    fun classDescriptor(): ClassEntity? = expandedClass
    fun declaredTypeParameters(): List<Any?> = typeParameters
    override fun source(): Any? = sourceElement
}
