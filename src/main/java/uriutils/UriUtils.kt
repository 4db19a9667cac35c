package uriutils

import android.content.ContentResolver
import android.net.Uri

/** Whether this Uri names something on the device (a file, content or app resource) rather than a remote address. */
fun Uri.isLocal(): Boolean = when (scheme) {
    null, ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_CONTENT, ContentResolver.SCHEME_ANDROID_RESOURCE -> true
    else -> false
}
