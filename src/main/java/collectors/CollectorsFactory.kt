/*
 * Builds a CollectorSet by pairing each local media provider with the application context in its
 * own Collector. Every call to create makes new providers and collectors, so repeated calls give
 * independent sets.
 */
package collectors

import android.content.Context
import app.media.audio.LocalAudioProvider
import collecting.Collector
import app.localmedia.collect.LocalCollectionLoader
import media.provider.local.LocalImageProvider
import picker.provider.combined.MediaListProvider
import app.picker.video.LocalVideoProvider

class CollectorsFactory(@JvmField val context: Context) {
    fun create():CollectorSet{
        // Each collector gets the application context rather than the given one; the !! throws a
        // NullPointerException if it is null.
        val imageCollector = Collector(LocalImageProvider(), context.applicationContext!!)
        // the audio provider is built, but no collector of it goes into the set
        LocalAudioProvider()
        context.applicationContext!!
        val videoCollector = Collector(LocalVideoProvider(), context.applicationContext!!)
        val listCollector = Collector(MediaListProvider(), context.applicationContext!!)
        val collectionsCollector = Collector(LocalCollectionLoader(), context.applicationContext!!)
        return CollectorSet(
                context.applicationContext,
                imageCollector,
                videoCollector,
                listCollector,
                collectionsCollector)
    }
}
