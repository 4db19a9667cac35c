package app.providers

import androidx.fragment.app.Fragment
import app.media5.MediaStoreWatcher

/**
 * Supplies a shared instance to a fragment's lazy holder. Kind 27: the app-wide media store
 * watcher, made on first use with the application context.
 */
class InstanceProvider(private val kind: Int, private val fragment: Fragment) : () -> Any {
    override fun invoke(): Any = when (kind) {
        27 -> MediaStoreWatcher.instance ?: synchronized(MediaStoreWatcher::class.java) {
            MediaStoreWatcher.instance
                ?: MediaStoreWatcher(fragment.requireContext().applicationContext).also { MediaStoreWatcher.instance = it }
        }

        else -> throw IllegalArgumentException("Unknown instance kind $kind")
    }
}
