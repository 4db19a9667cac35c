package app.creategif.load

import com.bumptech.glide.load.Key
import java.security.MessageDigest

/** The Glide signature of a project's state: its last change, so an edited project gets new thumbnails. */
class BitmapDiskCache(private val lastModified: Any?) : Key {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(lastModified.toString().toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is BitmapDiskCache && lastModified == other.lastModified

    override fun hashCode(): Int = lastModified.hashCode()
}
