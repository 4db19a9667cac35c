package signature

import com.bumptech.glide.load.Key
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * An image loader signature made from a time: images loaded under a new timestamp are not served
 * from the cache entries of an older one.
 */
class TimestampSignature(private val timestamp: Long) : Key {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ByteBuffer.allocate(java.lang.Long.BYTES).putLong(timestamp).array())
    }

    override fun equals(other: Any?): Boolean = other is TimestampSignature && other.timestamp == timestamp

    override fun hashCode(): Int = timestamp.hashCode()

    override fun toString(): String = "TimestampSignature(timestamp=$timestamp)"
}
