package app.ui2

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.adapters.FragmentDialog

open class BaseDialogFragment : DialogFragment() {
    /**
     * Defaults to true; subclasses may override.
     */
    open val isFullScreen get() = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds the dialog with this fragment's theme.
        return FragmentDialog(this, requireContext(), theme)
    }

    /** Read on a back press while the dialog shows; true when the fragment handled it itself. */
    open val handlesBackPress: Boolean get() = false

    /** Closes the dialog, also after its state was saved. */
    fun closeDialog() {
        dismissAllowingStateLoss()
    }

    /** The minified name L of DialogFragment.dismiss: closes the dialog; subclasses also drop their state here. */
    open fun L() {
        dismiss()
    }
}
