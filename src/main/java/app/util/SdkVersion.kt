package app.util

import android.os.Build

/** Whether the device runs API level [sdk] or newer. */
fun isSdkAtLeast(sdk: Int): Boolean = Build.VERSION.SDK_INT >= sdk
