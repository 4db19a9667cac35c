/*
 * Deletes one order's reminder document, suspending until Firestore answers, and reduces the
 * outcome to true or false.
 */
package com.galdafen.droid.gifmaker.subscription.reminder.firebase

import kotlinx.coroutines.tasks.await
import app.crash.CrashReporter

class ReminderDeleter(private val provider: FreeTrialReminderProvider, private val orderId: String)
{
    suspend fun delete(): Boolean
    {
        runCatching {
            provider
                .firestore
                .collection("free_trial_reminder")
                .document(orderId)
                .delete()
                .await()
            // A non-local return from delete, since runCatching is inline, so execution only
            // reaches the final false after a failure.
            return true
        }.onFailure { e ->
            CrashReporter.report("Failed to delete free trial reminder from firebase", "bcl_free_trial_reminder", e)
        }
        return false
    }
}
