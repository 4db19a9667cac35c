// Stand-in for Firestore's slash-separated resource path (model.ResourcePath), not served here.
package model

class ResourcePath(val segments: List<String>) : Comparable<ResourcePath> {
    fun length(): Int = segments.size
    fun isEmpty(): Boolean = segments.isEmpty()
    fun canonicalString(): String = segments.joinToString("/")

    override fun compareTo(other: ResourcePath): Int {
        for (i in 0 until minOf(segments.size, other.segments.size)) {
            val c = segments[i].compareTo(other.segments[i])
            if (c != 0) return c
        }
        return segments.size.compareTo(other.segments.size)
    }

    override fun equals(other: Any?): Boolean = other is ResourcePath && other.segments == segments
    override fun hashCode(): Int = segments.hashCode()
    override fun toString(): String = canonicalString()

    companion object {
        @JvmField
        val EMPTY = ResourcePath(emptyList())

        // This stub quietly drops the empty segments a "//" leaves, unlike Firestore, which throws
        // IllegalArgumentException for such a path.
        @JvmStatic
        fun fromString(path: String): ResourcePath = ResourcePath(path.split('/').filter { it.isNotEmpty() })
    }
}
