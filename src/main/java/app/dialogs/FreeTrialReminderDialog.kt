/*
 * Shows a free-trial reminder prompt that can only be left through its buttons and hands
 * notification setup to NotificationPermissionDialog. When the view is bound, the trial length is
 * read from the reminder model, converted from milliseconds to whole days and formatted into the
 * title. The close and maybe-later buttons both go through closeWithSubscription. The remind
 * button opens the permission dialog only on its first press, tracked by isRemindMeClicked, which
 * StateDelegate stores as a Bundle boolean under a fixed key.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle
import com.galdafen.droid.gifmaker.R
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galdafen.droid.gifmaker.subscription.data.FreeTrialReminder
import com.galdafen.droid.gifmaker.subscription.data.PeriodCompat
import com.galdafen.droid.gifmaker.subscription.fragment.SubscriptionFragment
import com.galdafen.droid.gifmaker.subscription.reminder.firebase.StateDelegate
import app.binding.ShareSettingsFragment
import app.ui.dialog.BaseDialogFragment
import kotlin.time.Duration.Companion.milliseconds
import rc.d_2
import typography.setFontWeight

class FreeTrialReminderDialog : BaseDialogFragment<ShareSettingsFragment>() {

    var isRemindMeClicked: Boolean by StateDelegate(
        "free_trial_reminder_dialog_fragment_is_remind_me_clicked",
        Bundle::getBoolean,
        Bundle::putBoolean
    )
    val reminder = viewModelsFactory<FreeTrialReminder>()

    companion object {
        /** Closes [dialog] together with the subscription screen around it, if any. */
        @JvmStatic
        fun openSubscription(dialog: FreeTrialReminderDialog) = dialog.closeWithSubscription()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The cast throws ClassCastException if the base class creates a dialog that is not a
            // d_2.
            val dialog = this as d_2
            // The inset is applied when the dialog is shown rather than when it is created.
            setOnShowListener {
                dialog.applyInset()
            }
        }
    }

    override fun isCancelable(): Boolean = false

    override fun isDismissable(): Boolean = false

    override fun onCreateBinding(inflater: LayoutInflater, group: ViewGroup?): ShareSettingsFragment {
        return ShareSettingsFragment.inflate(inflater, group, false)
    }

    override fun onBindBinding(viewBinding: ShareSettingsFragment, savedInstanceState: Bundle?) {
        viewBinding.apply {
            com.bumptech.glide.d_2.v(this)
            titleTextView.setFontWeight(700)
            remindMeButtonText.setFontWeight(600)
            maybeLaterButton.setFontWeight(600)
            // inWholeDays truncates, so 259,200,000 ms gives 3 days, and 3.9 days of milliseconds
            // also gives 3.
            val days = reminder.value.freeTrialDurationInMs.milliseconds.inWholeDays.toInt()
            // The result is cast to String?, and when it is null the title uses the literal
            // "3-days" instead.
            val readableTime = (Bd.u0_2.v(PeriodCompat(days, 0, 0, 0).getReadableTime("-", false)) as String?)
                ?: "3-days"
            // context!! throws if the fragment is detached; binding happens while it is attached.
            titleTextView.text = context!!.getString(R.string.free_trial_reminder_message, readableTime)
            closeButton.setOnClickListener {
                closeWithSubscription()
            }
            remindMeButton.setOnClickListener {
                // The flag is set after the check, so a second or later tap does nothing more.
                if (!isRemindMeClicked) {
                    NotificationPermissionDialog().show(parentFragmentManager, null)
                }
                isRemindMeClicked = true
            }
            maybeLaterButton.setOnClickListener {
                closeWithSubscription()
            }
        }
    }

    // Lets the enclosing subscription screen close itself, otherwise closes only this dialog.
    private fun closeWithSubscription() {
        getClosestFragment<SubscriptionFragment<*>>()?.dismiss() ?: dismiss()
    }

}
