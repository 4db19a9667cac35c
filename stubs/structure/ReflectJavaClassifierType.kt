// Stand-in for Kotlin reflection's Java classifier type (structure.ReflectJavaClassifierType) under
// another name: a class or type-variable type, with the class or type parameter it names.
package structure

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable

class ReflectJavaClassifierType(reflectType: Type) : ReflectJavaType(reflectType) {
    /** A [ReflectJavaClass] or [ReflectJavaTypeParameter]. */
    val classifier: ReflectJavaElement = when (reflectType) {
        is Class<*> -> ReflectJavaClass(reflectType)
        is TypeVariable<*> -> ReflectJavaTypeParameter(reflectType)
        is ParameterizedType -> ReflectJavaClass(reflectType.rawType as Class<*>)
        else -> throw IllegalStateException("Not a classifier type (${reflectType.javaClass}): $reflectType")
    }

    val isRaw: Boolean get() = reflectType is Class<*> && reflectType.typeParameters.isNotEmpty()
}
