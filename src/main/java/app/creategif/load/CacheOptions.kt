package app.creategif.load

import com.bumptech.glide.load.Key
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * The Glide signature of a saved GIF's thumbnail: the project's [signature] plus the id of the
 * frame shown, so a changed project or another first frame is not served from the old cache entry.
 */
class CacheOptions(private val signature: Key, private val imageId: Int) : Key {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        signature.updateDiskCacheKey(messageDigest)
        messageDigest.update(ByteBuffer.allocate(4).putInt(imageId).array())
    }

    override fun equals(other: Any?): Boolean =
        other is CacheOptions && signature == other.signature && imageId == other.imageId

    override fun hashCode(): Int = 31 * signature.hashCode() + imageId
}
