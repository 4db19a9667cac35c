/*
 * Reads a renewal time and an order id from the job's extras and, when both are usable, starts the
 * free-trial reminder work asynchronously on a lazily created task scope. The scope and the
 * notification manager are created only on first access. Scheduling goes through the companion's
 * `schedule`, which hands the reminder to `ReminderJobs`.
 */
package com.galdafen.droid.gifmaker.subscription.reminder.service

import android.app.job.JobParameters
import android.app.job.JobService
import androidx.core.app.NotificationManagerCompat
import factories.ViewModelFactory
import helpers.FragmentHelper
import java.text.SimpleDateFormat
import java.util.Locale
import lazyinit.LazyFactory
import lazyinit.LazyValue
import subscription.reminder.notify.FreeTrialNotifyCoroutine
import scopes.ScopeFactory
import tasks.TaskHandle
import tasks.TaskScope
import tasks.launchTask

internal class FreeTrialReminderJobService : JobService() {
    val scope: LazyValue<TaskScope> = LazyFactory.of(ScopeFactory(6))
    /**
     * Pattern gives month name, day, year, and 12-hour time with AM/PM and time zone, in the
     * device's default locale.
     */
    val dateFormat: SimpleDateFormat =
        SimpleDateFormat("MMM dd, yyyy, hh:mm a z", Locale.getDefault())

    val notificationManager: LazyValue<NotificationManagerCompat> = LazyFactory.of(ViewModelFactory(6, this))

    override fun onStartJob(parameters: JobParameters?): Boolean {
        /**
         * Verify params
         * */
        parameters ?: return true
        val extras = parameters.extras ?: return true
        // `Bundle.getLong` yields 0 for a missing key, so `takeIf` rejects both an absent value
        // and any non-positive time.
        val renewUnixTime = extras.getLong("free_trial_reminder_job_service_extra_renew_unix_time")
            .takeIf { time -> time > 0L } ?: return true
        // A missing order id, or a null result from `FragmentHelper.validOrNull`, ends the start
        // early without launching any work.
        val orderId =
            extras.getString("free_trial_reminder_job_service_extra_order_id")
                ?.let { FragmentHelper.validOrNull(it) } ?: return true

        // The reminder work runs asynchronously on the service's scope
        scope.value.launchTask(
            block = { FreeTrialNotifyCoroutine(
                this@FreeTrialReminderJobService,
                renewUnixTime,
                orderId,
                parameters
            ) }
        )
        return false
    }

    override fun onStopJob(parameters: JobParameters?) = false

    companion object {
        var job: TaskHandle? = null

        /** Schedules the reminder job for [reminder], one day before its trial renews. */
        fun schedule(reminder: com.galdafen.droid.gifmaker.subscription.data.FreeTrialReminder): Boolean =
            scheduling.ReminderJobs.schedule(reminder)
    }
}
