package com.galdafen.droid.gifmaker.subscription.reminder.firebase

import com.galdafen.droid.gifmaker.subscription.data.FreeTrialReminder
import kotlinx.coroutines.Job
import app.crash.CrashReporter
import scope.runInScope

class ReminderSaver(private val job: Job?, private val provider: FreeTrialReminderProvider, val reminder: FreeTrialReminder)
{
    suspend fun save()
    {
        // Waits for the pending job before writing; failures of the wait are not caught here
        job?.join()
        // A failed write is reported and swallowed, so save never tells the caller whether the
        // reminder was stored.
        runCatching {
            runInScope {
                ReminderSetter(provider, reminder).set()
            }
        }.onFailure { e ->
            CrashReporter.report("Failed to set free trial reminder to firebase", "bcl_free_trial_reminder", e)
        }
    }
}
