// Stand-in for the minified strong memory cache of an image loader (Coil's StrongMemoryCache):
// trim to a level, store a bitmap under a key, look a key up.
package P2

import android.graphics.Bitmap

interface g_2 {
    fun a(level: Int)
    fun j(key: a_2, bitmap: Bitmap, map: Map<String, String>)
    fun l(key: a_2): b_2?
}
