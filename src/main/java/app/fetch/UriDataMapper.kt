/*
 * Converts one input into a fetchable form, the conversion fixed by the event given at
 * construction: bytes to a ByteBuffer, file-like Uris to File, resource ids and name-based
 * android.resource Uris to id-based android.resource Uris, strings to Uri, a w_2 to its i field
 * and a ThumbnailSource to its thumbnail Uri. Inputs that do not qualify yield null.
 */
package app.fetch

import R2.n_2
import W2.h_2
import Zg.w_2
import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import java.io.File
import java.nio.ByteBuffer
import thumbnail.ThumbnailSource

internal class UriDataMapper(
    private val event: Int
) {

    fun map(data: Any, options: n_2): Any? {
        val result = when (event) {
            0 -> {
                // wrap does not copy, so later writes to the array show through the buffer.
                ByteBuffer.wrap(data as ByteArray)
            }
            1 -> {
                val uri = data as Uri
                val isFile = (!h_2.d(uri) && (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE)
                        && uri.path.orEmpty().startsWith('/') && uri.pathSegments.firstOrNull() != null)
                if (!isFile) null
                else if (uri.scheme != ContentResolver.SCHEME_FILE) File(uri.toString())
                else uri.path?.let { File(it) }
            }
            2 -> {
                val url = data as w_2
                val urlString = url.i
                urlString
            }
            3 -> {
                val resId = (data as Number).toInt()
                val packageName = options.a.packageName
                try {
                    if (options.a.resources.getResourceEntryName(resId) == null) null
                    else Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$resId")
                } catch (e: Resources.NotFoundException) { null }
            }
            4 -> {
                val uri = data as Uri
                val isAndroidResourceUri = (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE
                        && !uri.authority.isNullOrBlank() && uri.pathSegments.size == 2)
                if (!isAndroidResourceUri) null
                else {
                    val packageName = uri.authority.orEmpty()
                    val r = options.a.packageManager.getResourcesForApplication(packageName)
                    val id = r.getIdentifier(uri.pathSegments[1], uri.pathSegments[0], packageName)
                    when (id) {
                        0 -> {
                            error("Invalid android.resource URI: $uri")
                        }
                        else -> Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$id")
                    }
                }
            }
            5 -> {
                Uri.parse(data as String)
            }
            else -> {
                val thumbnail = (data as ThumbnailSource).getThumbnailUri(
                    android.support.v4.media.session.a_2.B(options.d))
                thumbnail
            }
        }
        return result
    }
}
