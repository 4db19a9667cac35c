// Stand-in for Kotlin reflection's lazy computation of one type argument's Java type (in KTypeImpl)
// under another name; a wildcard argument gives its bound.
package reflection

import java.lang.reflect.Type
import java.lang.reflect.WildcardType

class ArgumentJavaTypeTask(val type: ReflectedType, val index: Int, val arguments: Lazy<List<Type>>) : () -> Type {
    override fun invoke(): Type {
        val argument = arguments.value.getOrNull(index)
            ?: throw ReflectionResolveError("Cannot compute the Java type of argument $index of ${type.kotlinType}")
        if (argument is WildcardType) {
            return argument.lowerBounds.firstOrNull() ?: argument.upperBounds.first()
        }
        return argument
    }
}
