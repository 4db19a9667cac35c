/*
 * Asks for notification permission and then schedules the free-trial reminder. Tapping the action
 * card either launches the POST_NOTIFICATIONS request, whose result callback schedules, or
 * schedules directly when the permission is already granted. scheduleReminder runs at most once
 * per saved isScheduled state. It sends the reminder through the repository, schedules the job
 * service, shows ReminderSetDialog if that is not already present, and then closes the enclosing
 * subscription screen or only this dialog. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package app.dialogs

import android.Manifest
import android.app.Dialog
import android.os.Bundle
import app.helpers.hasFragmentWithTag
import com.galdafen.droid.gifmaker.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import com.galdafen.droid.gifmaker.subscription.data.FreeTrialReminder
import com.galdafen.droid.gifmaker.subscription.fragment.SubscriptionFragment
import com.galdafen.droid.gifmaker.subscription.reminder.firebase.FreeTrialReminderProvider
import com.galdafen.droid.gifmaker.subscription.reminder.firebase.StateDelegate
import com.galdafen.droid.gifmaker.subscription.reminder.service.FreeTrialReminderJobService
import k.y_2
import app.ui.dialog.InsetsDialogFragment
import typography.setFontWeight

class NotificationPermissionDialog : InsetsDialogFragment() {

    /**
     * Null outside the view lifecycle, which is why onViewCreated reaches it with ?. calls.
     */
    private var binding: ItemSwitchBinding? = null
    private var isScheduled: Boolean by StateDelegate(
        "notification_permission_dialog_fragment_is_scheduled",
        Bundle::getBoolean,
        Bundle::putBoolean
    )
    private val reminder by viewModelsFactory<FreeTrialReminder>()

    companion object {
        /** Shows the permission dialog for [reminder] in [manager], unless one is already there. */
        fun dialog(manager: androidx.fragment.app.FragmentManager, reminder: FreeTrialReminder) {
            // The fixed tag check stops a second copy from stacking when this is called
            // repeatedly.
            if (manager.hasFragmentWithTag("notification_permission_dialog_fragment_fragment_tag")) return
            NotificationPermissionDialog().apply {
                // The reminder is stored in the arguments under the FreeTrialReminder class name
                // as its key.
                arguments = Bundle().apply { putParcelable(FreeTrialReminder::class.java.name, reminder) }
            }.show(manager, "notification_permission_dialog_fragment_fragment_tag")
        }

        /** Goes on without asking: schedules the reminder and confirms it. */
        fun proceed(dialog: NotificationPermissionDialog) = dialog.scheduleReminder()
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            val dialog = this as y_2
            setOnShowListener {
                dialog.applyInset()
            }
        }
    }

    /**
     * Registered as a property initializer so registration happens while the fragment is
     * constructed, before it starts, as AndroidX requires. The callback ignores the granted flag,
     * so scheduling proceeds whether or not permission was given.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        scheduleReminder()
    }

    fun scheduleReminder() {
        // This guard makes repeat calls no-ops, for example a double tap on the card.
        if (isScheduled) return
        isScheduled = true
        FreeTrialReminderProvider.repository().sendReminder(reminder)
        FreeTrialReminderJobService.schedule(reminder)
        // The confirmation goes into the parent manager before this dialog closes itself below.
        val fragmentManager = parentFragmentManager
        if (!fragmentManager.hasFragmentWithTag("reminder_set_dialog_fragment_fragment_tag")) {
            ReminderSetDialog().show(fragmentManager, "reminder_set_dialog_fragment_fragment_tag")
        }
        // If a SubscriptionFragment encloses this dialog, dismissing it ends the whole flow;
        // otherwise only this dialog closes.
        getClosestFragment<SubscriptionFragment<*>>()?.dismiss()
            ?: closeDialog(false, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFragmentTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ItemSwitchBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.titleTextView?.setFontWeight(700)
        binding?.subtitleView?.setFontWeight(600)
        binding?.thumbView?.setFontWeight(600)
        binding?.apply {
            actionCardView.setOnClickListener {
                // When permission is missing, scheduling waits for the launcher's result callback
                // instead of running here.
                if (!isNotificationPermissionGranted) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    return@setOnClickListener
                } else {
                    scheduleReminder()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
