// Stand-in for a minified holder class that carries one owner object for a listener; as an
// annotation visitor (Kotlin reflection's serialized-IR argument reader) its owner is the header
// reader that takes the "b" strings.
package holders

import header.HeaderVisitor
import visitors.AnnotationVisitor

class ContainerHolder(val owner: Any?) : AnnotationVisitor {
    override fun visit(name: String, value: Any?) {
        if (name == "b") {
            (owner as HeaderVisitor).extraStrings = HeaderVisitor.stringArray(value)
        }
    }
}
