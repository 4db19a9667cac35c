package collections

import android.content.Context
import android.graphics.Bitmap
import android.util.Size
import com.galdafen.droid.picker.provider.thumbnail.MediaThumbnail

/**
 * A collection whose thumbnail is drawn in memory rather than loaded from a URI.
 */
interface CollectionItem {
    suspend fun getThumbnailBitmap(context: Context, size: Size?): Bitmap

    fun getThumbnailCacheKey(size: Size): String

    fun getThumbnailSourceType(size: Size): MediaThumbnail.SourceType
}
