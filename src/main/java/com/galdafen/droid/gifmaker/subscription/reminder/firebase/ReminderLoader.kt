/*
 * Reads one order's reminder document and converts it to a FreeTrialReminder, suspending until the
 * read completes.
 */
package com.galdafen.droid.gifmaker.subscription.reminder.firebase

import com.galdafen.droid.gifmaker.subscription.data.FreeTrialReminder
import kotlinx.coroutines.tasks.await
import app.crash.CrashReporter

class ReminderLoader(private val provider: FreeTrialReminderProvider, private val orderId: String)
{
    suspend fun load(): FreeTrialReminder?
    {
        runCatching {
            val document = provider
                .firestore
                .collection("free_trial_reminder")
                .document(orderId)
                .get()
                .await()
                .toObject(FreeTrialReminderProvider.ReminderDocument::class.java)
            // toObject yields null when the document does not exist, so callers get null both for
            // a missing reminder, which is not reported, and for a failed read, which is.
            return document?.toReminder()
        }.onFailure { e ->
            CrashReporter.report("Failed to get free trial reminder from firebase", "bcl_free_trial_reminder", e)
        }
        return null
    }
}
