// Stand-in for Kotlin reflection's Java value parameter model (structure.ReflectJavaValueParameter)
// under another name.
package structure

class ReflectJavaValueParameter(
    val type: ReflectJavaType,
    val reflectAnnotations: Array<Annotation>,
    val isVararg: Boolean,
) : ReflectJavaElement() {
    override val element: Any get() = type.reflectType

    val annotations: List<ReflectJavaAnnotation> get() = reflectAnnotations.map { ReflectJavaAnnotation(it) }
}
