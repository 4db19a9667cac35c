package app.adapters

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.fragment.app.DialogFragment

/**
 * The dialog of a screen shown as a dialog fragment. Kind 1 is a full-screen editor dialog: it
 * fills the window, and back dismisses its [owner] fragment rather than only the window.
 */
class ItemDialog(
    context: Context,
    private val owner: DialogFragment,
    theme: Int,
    private val kind: Int
) : ComponentDialog(context, theme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (kind == 1)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (kind == 1) owner.dismiss() else super.onBackPressed()
    }
}
