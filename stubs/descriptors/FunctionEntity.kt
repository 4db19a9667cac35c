// Stand-in for Kotlin reflection's function descriptor (descriptors.FunctionDescriptor) as the
// reflected classes see it, under another name: a name, parameter types and return type.
package descriptors

import names.Name
import types.RefinableType

interface FunctionEntity {
    val name: Name
    fun valueParameters(): List<RefinableType>
    val returnType: RefinableType?
}
