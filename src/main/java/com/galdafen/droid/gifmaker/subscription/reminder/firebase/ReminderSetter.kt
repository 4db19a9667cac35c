/*
 * Overwrites the reminder document under its order id and suspends until the write completes;
 * unlike sendReminder, failures surface as exceptions to the caller.
 */
package com.galdafen.droid.gifmaker.subscription.reminder.firebase

import com.galdafen.droid.gifmaker.subscription.data.FreeTrialReminder
import kotlinx.coroutines.tasks.await

class ReminderSetter(private val provider: FreeTrialReminderProvider, val reminder: FreeTrialReminder)
{
    suspend fun set(): Void?
    {
        return provider
            .firestore
            .collection("free_trial_reminder")
            .document(reminder.orderId)
            .set(FreeTrialReminderProvider.ReminderDocument.fromReminder(reminder))
            .await()
    }
}
