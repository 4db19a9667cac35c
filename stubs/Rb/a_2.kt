// Stand-in for Play services' Wrappers and PackageManagerWrapper (com.google.android.gms.common.wrappers,
// not served here) under their minified names: [a] wraps a context's package manager; the wrapper's
// [d] gives an installed package's label and [e] is the wrapped context.
package Rb

import android.content.Context
import android.content.pm.PackageManager

class a_2 private constructor(@JvmField val e: Context) {

    @Throws(PackageManager.NameNotFoundException::class)
    fun d(packageName: String): CharSequence {
        val packageManager = e.packageManager
        return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0))
    }

    companion object {
        @JvmStatic
        fun a(context: Context): a_2 = a_2(context.applicationContext ?: context)
    }
}
