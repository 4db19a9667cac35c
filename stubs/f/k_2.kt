// Stand-in for androidx ActivityResultRegistry's state under a minified name (k_2): request codes
// to keys (a), launched keys (d), registered callbacks by key (e), results parked until a callback
// is registered (f) and keys with a pending raw result (g). [a] dispatches a result as the registry
// does: to the key's callback when the key was launched, else it is parked.
package f

import android.content.Intent

class k_2 {
    /** A registered callback (in a) and how it parses a raw result (b). */
    class Entry(@JvmField val a: Callback?, @JvmField val b: (Int, Intent?) -> Any?)

    fun interface Callback {
        fun d(output: Any?)
    }

    @JvmField
    val a = HashMap<Int, String>()

    @JvmField
    val d = ArrayList<String>()

    @JvmField
    val e = HashMap<String, Entry>()

    @JvmField
    val f = HashMap<String, Any?>()

    @JvmField
    val g = HashMap<String, Any?>()

    /** Delivers the raw result of [requestCode]; false when no key has that code. */
    fun a(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val key = a[requestCode] ?: return false
        val entry = e[key]
        if (entry?.a == null) {
            f.remove(key)
            g[key] = Pair(resultCode, data)
        } else if (d.remove(key)) {
            entry.a.d(entry.b(resultCode, data))
        }
        return true
    }
}
