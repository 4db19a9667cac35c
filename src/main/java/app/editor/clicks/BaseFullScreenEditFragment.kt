package app.editor.clicks

import android.content.Context
import app.ui2.FullScreenDialogFragment

/**
 * Same contract as BaseEditFragment for dialogs: the activity must implement OnDoneListener.
 */
abstract class BaseFullScreenEditFragment : FullScreenDialogFragment() {
    private var doneListener: OnDoneListener? = null

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        doneListener = requireActivity() as OnDoneListener
    }

    final override val handlesBackPress: Boolean get() {
        // the result of the check gates the listener call
        if (isBackEnabled()) {
            doneListener?.dismissCurrentOption()
        }
        return true
    }

    fun cancelEdit() {
        // The dialog closes and the listener is told only when back is enabled.
        if (!isBackEnabled()) return
        closeDialog()
        doneListener?.dismissCurrentOption()
    }

    fun confirmDone() {
        if (!isDoneEnabled()) return
        // closeDialog runs before the listener is notified, in both cancelEdit and this method.
        closeDialog()
        doneListener?.confirmCurrentOption()
    }

    abstract fun isBackEnabled(): Boolean

    abstract fun isDoneEnabled(): Boolean

    final override fun onDetach() {
        super.onDetach()
        doneListener = null
    }
}
