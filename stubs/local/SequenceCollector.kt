// Stand-in for Firestore's sequence number callbacks of the LRU collector, not served here: kind 0
// takes a target's sequence number, kind 1 a bare sequence number, into the buffer.
package local

class SequenceCollector(val buffer: SequenceBuffer, val kind: Int) {
    fun accept(value: Any?) {
        val sequenceNumber = if (kind == 0) (value as TargetData).sequenceNumber else value as Long
        buffer.addElement(sequenceNumber)
    }
}
