// Stand-in for protobuf's RopeByteString under a minified name: the concatenation of two sequences.
package proto

class RopeByteSequence(@JvmField val left: ByteSequence, @JvmField val right: ByteSequence) : ByteSequence() {
    @JvmField
    val totalLength = left.size() + right.size()

    private val depth = maxOf(left.treeDepth(), right.treeDepth()) + 1

    override fun size(): Int = totalLength

    override fun byteAt(index: Int): Byte =
        if (index < left.size()) left.byteAt(index) else right.byteAt(index - left.size())

    override fun treeDepth(): Int = depth

    override fun isBalanced(): Boolean = totalLength >= MIN_LENGTH_BY_DEPTH[depth]

    companion object {
        /** The least length of a balanced rope of each depth: Fibonacci numbers, then Int.MAX_VALUE. */
        @JvmField
        val MIN_LENGTH_BY_DEPTH: IntArray = run {
            val lengths = ArrayList<Int>()
            var a = 1
            var b = 1
            while (b > 0) {
                lengths.add(b)
                val next = a + b
                a = b
                b = next
            }
            lengths.add(Int.MAX_VALUE)
            intArrayOf(1) + lengths.toIntArray()
        }
    }
}
