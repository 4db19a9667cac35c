/*
 * Writes a FreeTrialReminder into a Bundle as a Parcelable under the free-trial reminder dialog's
 * argument key; any mode value writes the same entry.
 */
package app.dialogs

import android.os.Bundle
import com.galdafen.droid.gifmaker.subscription.data.FreeTrialReminder

 class ReminderBundleWriter(
    private val reminder: FreeTrialReminder,
    private val mode: Int,
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        when (mode) {
            0 -> bundle.putParcelable(
                "free_trial_reminder_dialog_fragment_arg_free_trial_reminder",
                reminder
            )

            else -> bundle.putParcelable(
                "free_trial_reminder_dialog_fragment_arg_free_trial_reminder",
                reminder
            )
        }
    }
}
