package reminders

import com.galdafen.droid.gifmaker.subscription.data.FreeTrialReminder
import scheduling.ReminderJobs

/** Schedules the notification that reminds of a free trial's renewal. */
object ReminderNotifier {
    /** Schedules [reminder]'s notification job; false when the scheduler refused it. */
    @JvmStatic
    fun scheduleNotification(reminder: FreeTrialReminder): Boolean = ReminderJobs.schedule(reminder)
}
