// Stand-in for Kotlin reflection's Java type model (structure.ReflectJavaType), written here for the
// Java structure stand-ins: a java.lang.reflect.Type as a class type or another type.
package structure

import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.ParameterizedType

open class ReflectJavaType(val reflectType: Type) : ReflectJavaElement() {
    override val element: Any get() = reflectType

    companion object {
        @JvmStatic
        fun create(type: Type): ReflectJavaType =
            if (type is Class<*> && !type.isPrimitive || type is ParameterizedType || type is TypeVariable<*>) ReflectJavaClassifierType(type)
            else ReflectJavaType(type)
    }
}
