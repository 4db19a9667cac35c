/*
 * Runs the free-trial reminder job. It shows one notification when notification permission is
 * available and the renewal time is still ahead, and otherwise only logs why it did not. The
 * current time comes from a shared CurrentTimeProvider, falling back to the system clock. On every
 * path the reminder for subscriptionId is then deleted and the job is reported finished without a
 * reschedule, so a reminder never fires twice.
 */
package subscription.reminder.notify

import android.app.Notification
import android.app.job.JobParameters
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import clock.CurrentTimeProvider
import com.galdafen.droid.common.extension.log.LogPriority
import com.galdafen.droid.gifmaker.subscription.reminder.service.FreeTrialReminderJobService
import java.util.Date
import logging.LogcatHelper
import permission.Permissions
import com.galdafen.droid.gifmaker.subscription.reminder.firebase.FreeTrialReminderProvider
import runner.SuspendRunner
import sdk.SdkVersion

internal suspend fun FreeTrialNotifyCoroutine(
  service: FreeTrialReminderJobService,
  renewTimeMillis: Long,
  subscriptionId: String,
  jobParams: JobParameters
) {
  // Creates the shared time provider on first use under a lock on its class, so concurrent jobs
  // end up sharing one instance.
  val timeProvider = synchronized(CurrentTimeProvider::class) {
    CurrentTimeProvider.instance ?: synchronized(CurrentTimeProvider::class) {
      CurrentTimeProvider(0).also { CurrentTimeProvider.instance = it }
    }
  }
  // When the provider yields no time, the device clock is used instead.
  val currentTimeMillis =
    (timeProvider.fetchCurrentTime() ?: System.currentTimeMillis())

  // The permission is checked only on API 33 and later; any result other than 0 is treated as not
  // granted, and the job only logs.
  if (SdkVersion.isAtLeast(33) && Permissions.checkSelfPermission(
      service.applicationContext,
      "android.permission.POST_NOTIFICATIONS"
    ) != 0
  ) {
    LogcatHelper.printLogcat(
      "Failed to notify about free trial. Notification permission is not granted!",
      "app_free_trial_reminder"
    )
  } else {

    // A renewal time at or before now is only logged, since the trial has already renewed.
    if (renewTimeMillis > currentTimeMillis) {
      val renewDate = Date(renewTimeMillis)

      val notification: Notification? = run {
        val channelId: String
        if (SdkVersion.isAtLeast(24)) {
          val manager = service.notificationManager.value
          // The channel is created only if absent and then read back; if it still cannot be found,
          // the run block yields null and nothing is posted.
          if (manager.getNotificationChannelCompat("notification_channel_id_reminder") == null) {
            val channel = NotificationChannelCompat.Builder("notification_channel_id_reminder", 3)
              .setLightsEnabled(false)
              .setVibrationEnabled(false)
              .setShowBadge(false)
              .setName(service.applicationContext.getText(2132017746))
              .setDescription(service.applicationContext.getString(2132017744))
              .build()
            manager.createNotificationChannel(channel)
          }
          // no notification when the channel could not be obtained
          channelId = manager.getNotificationChannelCompat("notification_channel_id_reminder")?.id
            ?: return@run null
        } else {
          // Below API 24 there are no channels, so an empty id is passed to the builder.
          channelId = ""
        }
        val renewDateText = service.dateFormat.format(renewDate)
        val bigTextStyle = NotificationCompat.BigTextStyle()
          .bigText(service.getString(2132017749, renewDateText))
        NotificationCompat.Builder(service.applicationContext, channelId)
          .setSmallIcon(2131231204)
          .setContentTitle(service.getString(2132017750))
          .setStyle(bigTextStyle)
          .build()
      }

      if (notification != null) {
        // The fixed id 1001 means a later reminder replaces this notification rather than adding
        // another.
        service.notificationManager.value.notify(1001, notification)
        LogcatHelper.printLogcatWithPriority(
          LogPriority.INFO,
          "app_free_trial_reminder",
          "Successfully notified about free trial",
          null
        )
      }
    } else {
      LogcatHelper.printLogcat(
        "Failed to notify about free trial. Already renew time is passed!",
        "app_free_trial_reminder"
      )
    }
  }

  // Deletion also happens when nothing was shown, so a reminder blocked by permission or by time
  // is dropped rather than retried.
  val repository = FreeTrialReminderProvider.repository()
  SuspendRunner.execute { repository.deleteReminder(subscriptionId) }
  service.jobFinished(jobParams, false)
}
