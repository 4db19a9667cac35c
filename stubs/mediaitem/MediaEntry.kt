// Stand-in for the renamed Media3 MediaItem factory: fromUri is MediaItem.fromUri.
package mediaitem

import android.net.Uri
import androidx.media3.common.MediaItem

object MediaEntry {
    @JvmStatic
    fun fromUri(uri: Uri): MediaItem = MediaItem.fromUri(uri)
}
