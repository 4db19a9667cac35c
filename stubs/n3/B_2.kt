// Stand-in for the minified weak memory cache of an image loader (Coil's RealWeakMemoryCache):
// bitmaps kept under their keys by weak reference, so the garbage collector may still take them.
package n3

import P2.a_2
import android.graphics.Bitmap
import java.lang.ref.WeakReference

class B_2 {
    /** A weakly held bitmap with its extras and size in bytes. */
    class Entry(bitmap: Bitmap, @JvmField val extras: Map<String, Any?>, @JvmField val size: Int) {
        @JvmField val bitmap = WeakReference(bitmap)
    }

    @JvmField val cache = LinkedHashMap<a_2, Entry>()

    /** Stores [bitmap] under [key]; a cleared entry is dropped when another is stored. */
    @Synchronized
    fun m(key: a_2, bitmap: Bitmap, extras: Map<String, Any?>, size: Int) {
        cache.values.removeAll { it.bitmap.get() == null }
        cache[key] = Entry(bitmap, extras, size)
    }
}
