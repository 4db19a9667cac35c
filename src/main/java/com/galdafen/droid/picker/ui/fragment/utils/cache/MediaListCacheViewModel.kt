package com.galdafen.droid.picker.ui.fragment.utils.cache

import kotlinx.coroutines.flow.Flow
import android.app.Application
import androidx.lifecycle.AndroidViewModel

class MediaListCacheViewModel(application: Application) :
    AndroidViewModel(application) {

    /**
     * Holds one key and flow at a time, so asking for another key replaces the cached entry
     * instead of adding to it.
     */
    private var mediaCollectionCache: Pair<String, Flow<*>>? = null
    private var mediaFileCache: Pair<String, Flow<*>>? = null

    /**
     * Returns the flow cached for [key], or creates it with [initializer] and caches it under [key]
     */
    suspend fun <T> getCollectionFlow(
        key: String,
        initializer: suspend () -> Flow<*>
    ): Flow<*> {
        // A matching key with no stored flow still runs the initializer and stores its result.
        return if (mediaCollectionCache?.first == key) {
            mediaCollectionCache?.second ?: initializer().also {
                mediaCollectionCache = Pair(key, it)
            }
        } else {
            // A different key always rebuilds, dropping the previous flow even if that key comes
            // back later.
            initializer().also {
                mediaCollectionCache = Pair(key, it)
            }
        }
    }

    /**
     * Returns the flow cached for [key], or creates it with [initializer] and caches it under [key]
     */
    suspend fun <T> getMediaFileFlow(
        key: String,
        initializer: suspend () -> Flow<*>
    ): Flow<*> {
        return if (mediaFileCache?.first == key) {
            mediaFileCache?.second ?: initializer().also {
                mediaFileCache = Pair(key, it)
            }
        } else {
            initializer().also {
                mediaFileCache = Pair(key, it)
            }
        }
    }

    fun clearMediaCollectionCache() {
        mediaCollectionCache = null
    }

    fun clearMediaFileCache() {
        mediaFileCache = null
    }

    /**
     * True only for the key cached now, not for any key seen earlier.
     */
    fun hasCollectionCache(key: String): Boolean {
        return mediaCollectionCache?.first == key
    }

    fun hasMediaFileFlow(key: String): Boolean {
        return mediaFileCache?.first == key
    }

    /**
     * The key [fragment]'s media list is cached under: its fragment tag, which stays the same when
     * the fragment is recreated; null for an untagged fragment.
     */
    fun getCacheKey(fragment: androidx.fragment.app.Fragment): String? = fragment.tag
}
