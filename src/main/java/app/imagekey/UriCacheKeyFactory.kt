/*
 * Builds string cache keys for image requests, and the constructor's mode decides how the request
 * data is read. Mode 0 treats the data as a Uri and keys on its text, adding the night-mode bits
 * for resource URIs. Every other mode treats the data as ThumbnailData and lets the thumbnail
 * build its own key.
 */
package app.imagekey

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import app.imaging.ExtendedConfig
import app.thumbnail.ThumbnailData

class UriCacheKeyFactory(private val mode: Int) : EditHost {
    override fun createCacheKey(data: Any, options: ExtendedConfig): String {
        return when (mode) {
            0 -> {
                // Throws ClassCastException if mode 0 is given anything but a Uri.
                val uri = data as Uri
                if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
                    // Resource URIs also depend on the current night mode.
                    val nightMode =
                        options.context.resources.configuration.uiMode and
                                Configuration.UI_MODE_NIGHT_MASK
                    uri.toString() + "-" + nightMode
                } else {
                    uri.toString()
                }
            }

            else -> {
                val thumbnail = data as ThumbnailData
                // Building the key is left to the thumbnail, which is given a value computed from
                // options.size.
                thumbnail.getThumbnailCacheKey(
                    android.support.v4.media.session.a_2.B(options.size),
                )
            }
        }
    }
}
