// Stand-in for Play measurement's bundle utility (minified parcel.creators3.H1): D1 copies the entries of
// one bundle into another.
package parcel.creators3

import android.os.Bundle

object H1_2 {
    /** Copies [source]'s entries into [target]; existing keys are kept unless [overwrite]. */
    @JvmStatic
    fun D1(source: Bundle?, target: Bundle, overwrite: Boolean) {
        if (source == null) return
        val copy = Bundle(source)
        if (!overwrite) {
            for (key in target.keySet()) copy.remove(key)
        }
        target.putAll(copy)
    }
}
