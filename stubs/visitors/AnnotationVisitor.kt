// Stand-in for Kotlin reflection's class-file annotation visitor (KotlinJvmBinaryClass.AnnotationArgumentVisitor)
// under another name: receives the arguments of one annotation, then its end.
package visitors

interface AnnotationVisitor {
    /** One argument [name] of the annotation with its [value] (a primitive, String, enum, class or array). */
    fun visit(name: String, value: Any?)

    fun visitEnd() {}
}
