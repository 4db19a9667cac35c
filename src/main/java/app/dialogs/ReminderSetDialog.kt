/*
 * Shows a short confirmation that the reminder is set and closes itself 2.5 seconds after its view
 * is created. Whichever way it is dismissed, onDismiss also dismisses the nearest enclosing
 * SubscriptionFragment, if any. Callers add it through stable() or directly under one fixed tag,
 * and check that tag first so only one copy is shown at a time. The view binding is held only
 * between onCreateView and onDestroyView.
 */
package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import com.galdafen.droid.gifmaker.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.galdafen.droid.gifmaker.subscription.fragment.SubscriptionFragment
import k.y_2
import app.ui.dialog.InsetsDialogFragment
import kotlinx.coroutines.delay
import typography.setFontWeight

class ReminderSetDialog : InsetsDialogFragment() {

    private var binding: ItemFpsBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            val dialog = this as y_2
            setOnShowListener {
                dialog.applyInset()
            }
        }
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
        return ItemFpsBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs for both the timed close and a user dismissal, so either one also ends the
        // surrounding subscription screen.
        getClosestFragment<SubscriptionFragment<*>>()
            ?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            titleTextView.setFontWeight(600)
        }
        // Closes itself after a short delay.
        com.bumptech.glide.e_2.k(this) {
            // 2500L milliseconds is the 2.5-second display time before the dialog closes.
            delay(2500L)
            closeDialog(false, false)
        }

    }

    companion object {
        /** Shows the reminder-set confirmation in [manager], unless one is already there. */
        fun stable(manager: androidx.fragment.app.FragmentManager) {
            // This is the same tag string that NotificationPermissionDialog checks, so the two
            // call sites do not add a duplicate.
            if (manager.findFragmentByTag("reminder_set_dialog_fragment_fragment_tag") == null) {
                ReminderSetDialog().show(manager, "reminder_set_dialog_fragment_fragment_tag")
            }
        }
    }
}
