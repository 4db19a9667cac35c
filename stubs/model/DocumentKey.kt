// Stand-in for Firestore's document key (model.DocumentKey), not served here: the path of a document.
package model

class DocumentKey(val path: ResourcePath) : Comparable<DocumentKey> {
    init {
        require(path.length() % 2 == 0) { "Not a document key path: $path" }
    }

    override fun compareTo(other: DocumentKey): Int = path.compareTo(other.path)
    override fun equals(other: Any?): Boolean = other is DocumentKey && other.path == path
    override fun hashCode(): Int = path.hashCode()
    override fun toString(): String = path.toString()
}
