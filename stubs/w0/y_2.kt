// Stand-in for the minified media item factory w0.y: a(uri) is MediaItem.fromUri.
package w0

import android.net.Uri
import androidx.media3.common.MediaItem

object y_2 {
    @JvmStatic
    fun a(uri: Uri): MediaItem = MediaItem.fromUri(uri)
}
