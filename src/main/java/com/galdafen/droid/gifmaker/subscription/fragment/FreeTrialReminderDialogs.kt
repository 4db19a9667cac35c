package com.galdafen.droid.gifmaker.subscription.fragment

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.dialogs.FreeTrialReminderDialog
import com.galdafen.droid.gifmaker.subscription.data.FreeTrialReminder

/**
 * Shows the free-trial reminder offer for [reminder] in [manager]. The reminder goes into the
 * dialog's arguments under its class name, where the dialog reads it back.
 */
fun FreeTrialReminderDialog.Companion.show(manager: FragmentManager, reminder: FreeTrialReminder) {
    val dialog = FreeTrialReminderDialog()
    dialog.arguments = Bundle().apply { putParcelable(FreeTrialReminder::class.java.name, reminder) }
    dialog.show(manager, FreeTrialReminderDialog::class.java.name)
}
