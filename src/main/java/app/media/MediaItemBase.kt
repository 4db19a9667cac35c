package app.media

import android.net.Uri
import com.galdafen.droid.picker.provider.media.MediaFile
import java.util.UUID

/**
 * A media file served by a provider rather than bundled as a sample: its thumbnail URI is the
 * file's URI.
 */
abstract class MediaItemBase(
    id: UUID,
    color: Int,
    thumbnailUri: Uri,
    mimeType: String
) : MediaFile(id, color, thumbnailUri, mimeType, false)
