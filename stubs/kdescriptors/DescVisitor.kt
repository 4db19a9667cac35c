// Stand-in for Kotlin reflection's DeclarationDescriptorVisitor under a minified name: makes the
// reflection object for each kind of callable declaration.
package kdescriptors

import kdescriptorsimpl.ConstructorDesc
import kdescriptorsimpl.GetterDesc
import kdescriptorsimpl.PropertyDesc
import kdescriptorsimpl.SetterDesc

interface DescVisitor {
    fun createProperty(descriptor: PropertyDesc, data: Any?): Any

    fun createSimpleValue(descriptor: FunctionDesc, data: Any?): Any

    fun createListValue(descriptor: ConstructorDesc, data: Any?): Any

    fun createSetValue(descriptor: SetterDesc, data: Any?): Any

    fun createMapValue(descriptor: GetterDesc, data: Any?): Any
}
