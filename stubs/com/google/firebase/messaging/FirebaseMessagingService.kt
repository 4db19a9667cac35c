// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase is not served here).
// No messaging server is reached: a message arrives as an intent whose extras hold the message
// fields, as the real service receives it, and is handed to onMessageReceived.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {
    /** Called when the registration token of this app instance changes. */
    open fun onNewToken(token: String) {}

    /** Called for each message that reaches the app. */
    open fun onMessageReceived(message: RemoteMessage) {}

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val extras = intent?.extras
        if (intent?.action == ACTION_NEW_TOKEN) {
            extras?.getString(EXTRA_TOKEN)?.let { onNewToken(it) }
        } else if (extras != null) {
            onMessageReceived(RemoteMessage(extras))
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    companion object {
        const val ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN"
        const val EXTRA_TOKEN = "token"
    }
}
