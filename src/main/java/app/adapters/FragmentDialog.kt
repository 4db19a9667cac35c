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
}
