package sdk

import android.os.Build

/** The platform version the app runs on. */
object SdkVersion {
    /** True on API level [level] and later. */
    @JvmStatic
    fun isAtLeast(level: Int): Boolean = Build.VERSION.SDK_INT >= level
}
