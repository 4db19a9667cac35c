package app.media5

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore

/**
 * Hands every change of one media store collection to [watcher] on the main thread. [mediaType]
 * names the collection (0 audio, 1 images, 2 video); a change reported without an entry counts
 * as a change of the whole collection.
 */
class MediaStoreObserver(val watcher: MediaStoreWatcher, val mediaType: Int) :
    ContentObserver(Handler(Looper.getMainLooper())) {

    override fun onChange(selfChange: Boolean) {
        onChange(selfChange, null)
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        val changed = uri ?: when (mediaType) {
            1 -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            2 -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            else -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }
        MediaStoreWatcher.onMediaChanged(watcher, changed)
    }
}
