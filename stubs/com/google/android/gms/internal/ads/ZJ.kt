// Stand-in for a Play services internal under its minified name (ZJ): makes Play services the
// app's notification delegate (i) or drops the delegate (z), as Firebase Messaging's proxy
// notification setup does (API 29+).
package com.google.android.gms.internal.ads

import android.app.NotificationManager
import android.os.Build

object ZJ {
    @JvmStatic
    fun i(manager: NotificationManager) {
        if (Build.VERSION.SDK_INT >= 29) manager.setNotificationDelegate("com.google.android.gms")
    }

    @JvmStatic
    fun z(manager: NotificationManager) {
        if (Build.VERSION.SDK_INT >= 29) manager.setNotificationDelegate(null)
    }
}
