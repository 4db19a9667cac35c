package app.obdelia

import android.app.Dialog
import androidx.fragment.app.DialogFragment

/**
 * The minified name M of DialogFragment's dismissInternal: closes the dialog and removes the
 * fragment, after the state was saved too when [allowStateLoss]. [fromOnDismiss] tells that the
 * dialog closed itself already; closing it again does nothing, so the fragment is removed the same way.
 */
internal fun DialogFragment.M(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
    if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
}

/** The minified name S of DialogFragment's dialog: null before it is made and after it is torn down. */
internal val DialogFragment.S: Dialog?
    get() = dialog

/** The minified name Q of DialogFragment.requireDialog: the dialog, or an IllegalStateException when there is none. */
internal fun DialogFragment.Q(): Dialog = requireDialog()
