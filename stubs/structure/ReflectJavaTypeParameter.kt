// Stand-in for Kotlin reflection's Java type parameter model (structure.ReflectJavaTypeParameter)
// under another name.
package structure

import java.lang.reflect.TypeVariable
import names.Name

class ReflectJavaTypeParameter(val typeVariable: TypeVariable<*>) : ReflectJavaElement() {
    override val element: Any get() = typeVariable

    val name: Name get() = Name.identifier(typeVariable.name)

    /** The declared bounds, without a lone java.lang.Object. */
    val upperBounds: List<ReflectJavaClassifierType>
        get() = typeVariable.bounds.map { ReflectJavaClassifierType(it) }
            .filterNot { (it.classifier as? ReflectJavaClass)?.klass == Any::class.java }
}
