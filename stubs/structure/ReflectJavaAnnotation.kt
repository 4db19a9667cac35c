// Stand-in for Kotlin reflection's Java annotation model (structure.ReflectJavaAnnotation) under
// another name.
package structure

import names.FqName

class ReflectJavaAnnotation(val annotation: Annotation) : ReflectJavaElement() {
    override val element: Any get() = annotation

    val annotationClass: Class<out Annotation> get() = annotation.annotationClass.java

    val fqName: FqName get() = FqName(annotationClass.name.replace('$', '.'))
}
