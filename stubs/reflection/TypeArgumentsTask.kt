// Stand-in for Kotlin reflection's lazy computation of a type's Java type arguments (in KTypeImpl)
// under another name; kind 0 is that use.
package reflection

import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class TypeArgumentsTask(val type: ReflectedType, val kind: Int) : () -> List<Type> {
    override fun invoke(): List<Type> = when (val javaType = type.javaType) {
        is ParameterizedType -> javaType.actualTypeArguments.toList()
        is GenericArrayType -> listOf(javaType.genericComponentType)
        is Class<*> -> if (javaType.isArray) listOf(javaType.componentType) else emptyList()
        else -> emptyList()
    }
}
