package scheduling

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import com.galdafen.droid.gifmaker.application.MyApplication
import com.galdafen.droid.gifmaker.subscription.data.FreeTrialReminder
import java.util.concurrent.TimeUnit

/**
 * Schedules the free trial reminder job of a purchase: it runs one day before the trial renews
 * (at once when that is already past) and receives the renew time and the order id.
 */
object ReminderJobs {
    const val EXTRA_RENEW_UNIX_TIME = "free_trial_reminder_job_service_extra_renew_unix_time"
    const val EXTRA_ORDER_ID = "free_trial_reminder_job_service_extra_order_id"
    private const val SERVICE = "com.galdafen.droid.gifmaker.subscription.reminder.service.FreeTrialReminderJobService"

    /** Schedules [reminder]'s job, replacing one already scheduled for the same order. */
    @JvmStatic
    fun schedule(reminder: FreeTrialReminder, context: Context = MyApplication.appContext): Boolean {
        val renewTime = reminder.purchaseTime + reminder.freeTrialDurationInMs
        val delay = (renewTime - TimeUnit.DAYS.toMillis(1) - System.currentTimeMillis()).coerceAtLeast(0L)
        val extras = PersistableBundle().apply {
            putLong(EXTRA_RENEW_UNIX_TIME, renewTime)
            putString(EXTRA_ORDER_ID, reminder.orderId)
        }
        val job = JobInfo.Builder(reminder.orderId.hashCode(), ComponentName(context, SERVICE))
            .setMinimumLatency(delay)
            .setOverrideDeadline(delay + TimeUnit.HOURS.toMillis(1))
            .setPersisted(false)
            .setExtras(extras)
            .build()
        val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        return scheduler.schedule(job) == JobScheduler.RESULT_SUCCESS
    }
}
