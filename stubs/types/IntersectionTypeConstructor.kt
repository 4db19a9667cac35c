// Stand-in for Kotlin reflection's intersection type constructor (types.IntersectionTypeConstructor)
// under another name: the constructor of a type that is all of several types at once.
package types

import descriptors.DeclarationDescriptor
import descriptors.TypeParameterDescriptor

class IntersectionTypeConstructor(typesToIntersect: Collection<KotlinType>) : TypeConstructor {
    init {
        require(typesToIntersect.isNotEmpty()) { "Attempt to create an empty intersection" }
    }

    val intersectedTypes: LinkedHashSet<KotlinType> = LinkedHashSet(typesToIntersect)

    /** A type to show in place of the intersection, when there is one. */
    var alternative: KotlinType? = null

    override val parameters: List<TypeParameterDescriptor> get() = emptyList()
    override val declarationDescriptor: DeclarationDescriptor? get() = null

    fun createType(): SimpleType = SimpleType(this, emptyList(), false)

    override fun equals(other: Any?): Boolean = other is IntersectionTypeConstructor && other.intersectedTypes == intersectedTypes
    override fun hashCode(): Int = intersectedTypes.hashCode()
    override fun toString(): String = intersectedTypes.joinToString(" & ", "{", "}")
}
