// Stand-in for a minified SDK-level check under another name.
package utils

import android.os.Build

object SdkVersion {
    @JvmStatic
    fun isAtLeast(level: Int): Boolean = Build.VERSION.SDK_INT >= level
}
