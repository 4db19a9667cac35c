// Stand-in for Firebase messaging's intent service base (EnhancedIntentService) under its minified
// name: handles each start intent and stops itself once the last one is finished ([a]).
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class g_2 : Service() {
    private var runningTasks = 0
    private var lastStartId = 0

    abstract fun handleIntent(intent: Intent)

    /** Finishes the work of one intent. */
    fun a(intent: Intent?) {
        synchronized(this) {
            runningTasks--
            if (runningTasks == 0) stopSelfResult(lastStartId)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        synchronized(this) {
            lastStartId = startId
            runningTasks++
        }
        try {
            if (intent != null) handleIntent(intent)
        } finally {
            a(intent)
        }
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
