// Stand-in for Kotlin reflection's class descriptor (descriptors.ClassDescriptor) as the reflected
// classes see it, under another name: its constructors, functions by name, type and supertypes.
package descriptors

import impl.ConstructorEntity
import names.Name
import types.RefinableType

interface ClassEntity {
    /** The class's type constructor, with its supertypes. */
    class Constructor(val supertypes: Collection<RefinableType>)

    val name: Name
    val typeConstructor: Constructor
    fun constructors(): Collection<ConstructorEntity>
    fun functionsByName(name: Name): Collection<FunctionEntity>
    fun defaultType(): RefinableType
}
