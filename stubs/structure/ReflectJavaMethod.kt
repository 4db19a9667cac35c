// Stand-in for Kotlin reflection's Java method model (structure.ReflectJavaMethod) under another name.
package structure

import java.lang.reflect.Method
import names.Name

class ReflectJavaMethod(val member: Method) : ReflectJavaElement() {
    override val element: Any get() = member

    val name: Name get() = Name.identifier(member.name)

    val valueParameters: List<ReflectJavaValueParameter>
        get() = member.genericParameterTypes.mapIndexedTo(ArrayList()) { index, type ->
            ReflectJavaValueParameter(ReflectJavaType.create(type), member.parameterAnnotations.getOrNull(index) ?: emptyArray(),
                member.isVarArgs && index == member.parameterCount - 1)
        }

    /**
     * Array classes come back as classifier types here, where Kotlin reflection makes
     * ReflectJavaArrayType.
     */
    val returnType: ReflectJavaType get() = ReflectJavaType.create(member.genericReturnType)
    val typeParameters: List<ReflectJavaTypeParameter> get() = member.typeParameters.map { ReflectJavaTypeParameter(it) }
}
