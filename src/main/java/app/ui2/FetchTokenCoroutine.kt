/*
 * Fetches the Firebase Messaging token and logs it at info level, or logs the error when the fetch
 * fails.
 */
package app.ui2

import app.crash.CrashReporter
import com.galdafen.droid.common.extension.log.LogPriority
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await

suspend fun fetchToken() {
    try {
        val token = FirebaseMessaging.getInstance().token.await()
        CrashReporter.log(
            LogPriority.INFO,
            "bcl_firebase_messaging",
            "[Debug] Firebase Messaging Token: $token",
            null
        )
    }catch (e: CancellationException) {
        throw e
    }catch (e: Exception) {
        CrashReporter.logError(
            "Failed to fetch Firebase Messaging token!",
            "bcl_firebase_messaging",
            e
        )
    }
}
