/*
 * Calls A() on the scope when one is given, then schedules the reminder through ReminderJobs.
 */
package subscription.reminder.notify

import Og.i0_2
import com.galdafen.droid.gifmaker.subscription.data.FreeTrialReminder
import scheduling.ReminderJobs

internal suspend fun ReminderCoroutine(
  scope: i0_2?,
  reminder: FreeTrialReminder
) {
  scope?.A()
  ReminderJobs.schedule(reminder)
}
