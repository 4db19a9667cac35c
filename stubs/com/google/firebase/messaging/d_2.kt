// Stand-in for a Firebase/Play services receiver helper under a minified name (d_2): registers a
// receiver with the export flag that API 33+ asks for.
package com.google.firebase.messaging

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat

object d_2 {
    @JvmStatic
    fun s(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED)
    }
}
