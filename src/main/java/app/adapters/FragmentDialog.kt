package app.adapters

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import app.ui2.BaseDialogFragment

/**
 * The dialog of a [BaseDialogFragment]; it fills the whole window when the fragment asks for a
 * full-screen dialog.
 */
class FragmentDialog(
    private val fragment: BaseDialogFragment,
    context: Context,
    theme: Int
) : ComponentDialog(context, theme) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (fragment.isFullScreen)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /** The fragment gets the back press first; the dialog closes only when it does not handle it. */
    @Deprecated("Deprecated in ComponentDialog")
    override fun onBackPressed() {
        if (!fragment.handlesBackPress) {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }
}
