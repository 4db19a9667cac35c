package thumbnail

import android.net.Uri
import android.util.Size
import com.galdafen.droid.picker.provider.thumbnail.MediaThumbnail

/**
 * An item that has a thumbnail: where it comes from for a requested size, the key it is cached
 * under, and the URI it is loaded from.
 */
interface ThumbnailSource {
    fun getThumbnailCacheKey(size: Size): String?

    fun getThumbnailSourceType(size: Size): MediaThumbnail.SourceType

    fun getThumbnailUri(size: Size?): Uri?
}
