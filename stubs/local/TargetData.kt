// Stand-in for Firestore's target data (local.TargetData), not served here: a listened target's id
// and the sequence number of its last use.
package local

import java.nio.ByteBuffer

class TargetData(val targetId: Int, val sequenceNumber: Long) {
    fun encode(): ByteArray = ByteBuffer.allocate(12).putInt(targetId).putLong(sequenceNumber).array()

    companion object {
        @JvmStatic
        fun decode(bytes: ByteArray): TargetData {
            val buffer = ByteBuffer.wrap(bytes)
            return TargetData(buffer.int, buffer.long)
        }
    }
}
