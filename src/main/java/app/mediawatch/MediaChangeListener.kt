package app.mediawatch

import android.net.Uri

/** Told when the media store's entry at [uri] changed (added with content, or removed). */
interface MediaChangeListener {
    fun onMediaChanged(uri: Uri)
}
