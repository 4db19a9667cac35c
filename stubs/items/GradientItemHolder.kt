// Stand-in for a minified holder class that carries one object for a listener, its use chosen by
// kind; kind 4 is Kotlin reflection's reader of the old per-kind class annotations, which keep the
// metadata in "data" and "strings".
package items

import header.HeaderVisitor
import visitors.AnnotationVisitor

class GradientItemHolder(val kind: Int, val held: Any?) : AnnotationVisitor {
    override fun visit(name: String, value: Any?) {
        val visitor = held as HeaderVisitor
        when (name) {
            "version" -> if (value is IntArray) visitor.versionArray = value
            "data" -> visitor.data = HeaderVisitor.stringArray(value)
            "strings" -> visitor.strings = HeaderVisitor.stringArray(value)
        }
    }
}
