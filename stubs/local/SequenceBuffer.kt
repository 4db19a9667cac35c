// Stand-in for Firestore's rolling sequence number buffer (LruGarbageCollector.RollingSequenceNumberBuffer),
// not served here: keeps the maxElements lowest sequence numbers, the highest of them at the head.
package local

import java.util.PriorityQueue

class SequenceBuffer {
    var maxElements: Int = 0
    var queue: PriorityQueue<Long> = PriorityQueue(1, COMPARATOR)

    fun addElement(sequenceNumber: Long) {
        if (queue.size < maxElements) {
            queue.add(sequenceNumber)
        } else {
            val highest = queue.peek()
            if (highest != null && sequenceNumber < highest) {
                queue.poll()
                queue.add(sequenceNumber)
            }
        }
    }

    companion object {
        @JvmField
        val COMPARATOR: Comparator<Long> = Comparator { a, b -> b.compareTo(a) }
    }
}
