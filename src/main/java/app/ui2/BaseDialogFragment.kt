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
}
