package appinfo

import android.content.Context

/**
 * The app's label as the launcher shows it.
 */
fun Context.getAppName(): String = applicationInfo.loadLabel(packageManager).toString()
