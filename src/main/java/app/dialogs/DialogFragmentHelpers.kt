package app.dialogs

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/** The nearest fragment of type [T] among this fragment's parents, or null when none is one. */
inline fun <reified T : Fragment> Fragment.getClosestFragment(): T? {
    var current: Fragment? = parentFragment
    while (current != null) {
        if (current is T) return current
        current = current.parentFragment
    }
    return null
}

/**
 * Closes the dialog. [now] removes it at once instead of with the next frame; otherwise
 * [allowStateLoss] lets it close even after its host saved its state.
 */
fun DialogFragment.closeDialog(allowStateLoss: Boolean, now: Boolean) {
    when {
        now -> dismissNow()
        allowStateLoss -> dismissAllowingStateLoss()
        else -> dismiss()
    }
}

/**
 * Lets the dialog's window span the screen width with a 24 dp margin on each side, keeping its
 * background inside that margin.
 */
fun android.app.Dialog.applyInset() {
    val window = window ?: return
    val margin = (24 * context.resources.displayMetrics.density).toInt()
    window.setBackgroundDrawable(android.graphics.drawable.InsetDrawable(window.decorView.background, margin, 0, margin, 0))
    window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
}

/**
 * Whether the app may post notifications: from Android 13 the runtime permission, before it the
 * user's notification setting for the app.
 */
val Fragment.isNotificationPermissionGranted: Boolean
    get() {
        val context = requireContext()
        if (android.os.Build.VERSION.SDK_INT >= 33 &&
            androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.POST_NOTIFICATIONS) !=
            android.content.pm.PackageManager.PERMISSION_GRANTED
        ) return false
        return androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
