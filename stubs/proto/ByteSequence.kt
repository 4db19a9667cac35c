// Stand-in for protobuf's ByteString under a minified name: an immutable byte sequence, flat or a
// rope of two halves.
package proto

abstract class ByteSequence {
    abstract fun size(): Int

    abstract fun byteAt(index: Int): Byte

    /** Whether a rope is shallow enough for its length; a flat sequence always is. */
    abstract fun isBalanced(): Boolean

    /** How deep the rope tree is; 0 for a flat sequence. */
    open fun treeDepth(): Int = 0

    /** A flat sequence over a copy of [bytes]. */
    class Flat(bytes: ByteArray) : ByteSequence() {
        private val bytes = bytes.copyOf()

        override fun size(): Int = bytes.size

        override fun byteAt(index: Int): Byte = bytes[index]

        override fun isBalanced(): Boolean = true
    }
}
