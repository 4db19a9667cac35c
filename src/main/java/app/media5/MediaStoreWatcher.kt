/*
 * Watches the image, video and audio collections and forwards changed URIs to registered
 * listeners, holding back entries that are still empty. Each observer registered in init leads to
 * onMediaChanged, which uses the uris set to remember empty entries. Once such an entry
 * disappears, it is dropped without any notice.
 */
package app.media5

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import content.ContentLengthReader
import app.crash.CrashReporter
import app.mediawatch.MediaChangeListener

class MediaStoreWatcher(val context: Context) {
    companion object {
        @Volatile
        @JvmField
        var instance: MediaStoreWatcher? = null

        /**
         * Example: a URI first seen with length 0 is stored and skipped; a later change with
         * length 500 removes it and notifies; a deleted URI that was never pending also notifies.
         */
        @JvmStatic
        fun onMediaChanged(watcher: MediaStoreWatcher, uri: Uri) {
            val uris = watcher.uris
            val watcherContext = watcher.context
            try {
                if (ContentLengthReader.exists(watcherContext.contentResolver, uri)) {
                    // Empty entries are held back until they have content
                    if (ContentLengthReader.length(watcherContext.contentResolver, uri) <= 0L) {
                        uris.value.add(uri)
                        return
                    }
                    uris.value.remove(uri)
                } else {
                    if (uris.value.contains(uri)) {
                        uris.value.remove(uri)
                        return
                    }
                }
                watcher.listeners.value.forEach {
                     it.onMediaChanged(uri)
                }
            } catch (e: Exception) {
                // Failures are reported and swallowed, so a listener that throws stops the rest of
                // the loop.
                CrashReporter.report("Something went wrong while checking media store", "bcl_file_picker", e)
            }
        }
    }

    val listeners = lazy { LinkedHashSet<MediaChangeListener>() }
    val uris = lazy { HashSet<Uri>() }

    init {
        // Passing true also reports changes to single items under each collection URI.
        context.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, MediaStoreObserver(this, 1))
        context.contentResolver.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, MediaStoreObserver(this, 2))
        context.contentResolver.registerContentObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true, MediaStoreObserver(this, 0))
    }
}
