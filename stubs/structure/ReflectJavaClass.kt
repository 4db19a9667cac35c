// Stand-in for Kotlin reflection's Java class model (structure.ReflectJavaClass) under another name.
package structure

import names.FqName
import names.Name

class ReflectJavaClass(val klass: Class<*>) : ReflectJavaElement() {
    override val element: Any get() = klass

    val fqName: FqName get() = FqName(klass.name.replace('$', '.'))

    val name: Name
        get() = if (klass.isAnonymousClass) Name.special("<anonymous>") else Name.identifier(klass.simpleName)

    val isInterface: Boolean get() = klass.isInterface
    val isEnum: Boolean get() = klass.isEnum
    val isAnnotationType: Boolean get() = klass.isAnnotation

    /**
     * Keeps synthetic methods, unlike Kotlin reflection's ReflectJavaClass, which drops them.
     */
    val methods: List<ReflectJavaMethod> get() = klass.declaredMethods.map { ReflectJavaMethod(it) }
    val typeParameters: List<ReflectJavaTypeParameter> get() = klass.typeParameters.map { ReflectJavaTypeParameter(it) }
}
