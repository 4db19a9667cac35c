/*
 * Full-screen dialog fragment that switches window animations by lifecycle state.
 * onSaveInstanceState writes a flag, and onCreateDialog reads it to tell a recreated dialog from a
 * fresh one. onPause sets the circular style and remembers the pause, and onResume then switches
 * to the no-animation style.
 */
package app.ui2

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.CallSuper
import com.galdafen.droid.gifmaker.R

open class FullScreenDialogFragment : BaseDialogFragment() {
    private var wasPaused = false

    @CallSuper
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A missing bundle or missing flag counts as a fresh dialog.
        val isReCreated = savedInstanceState?.getBoolean(BASE_FULL_SCREEN_DIALOG_MARK) ?: false
        if (isReCreated)
            dialog.window?.setWindowAnimations(R.style.BCLBaseTransitionFullScreenNoAnimation)
        else
            dialog.window?.setWindowAnimations(R.style.BCLBaseTransitionFullScreenReversedCircular)
        return dialog
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calling setStyle in onCreate sets the theme before onCreateDialog runs, and the base
        // class passes that theme to the dialog.
        setStyle(STYLE_NORMAL, R.style.BCLBaseTransitionFullScreen)
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        dialog?.window?.setWindowAnimations(R.style.BCLBaseTransitionFullScreenCircular)
        wasPaused = true
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        // Applies only after a pause, so the first resume keeps the animation set in
        // onCreateDialog.
        if (wasPaused)
            dialog?.window?.setWindowAnimations(R.style.BCLBaseTransitionFullScreenNoAnimation)
    }

    @CallSuper
    override fun onSaveInstanceState(outState: Bundle) {
        // Any saved state carries this flag, so the next onCreateDialog uses the no-animation
        // style.
        outState.putBoolean(BASE_FULL_SCREEN_DIALOG_MARK, true)
        super.onSaveInstanceState(outState)
    }

    companion object {
        private const val BASE_FULL_SCREEN_DIALOG_MARK =
            "BaseFullScreenDialogFragment_recreated"
    }
}
