package wellevex.ui

import android.content.DialogInterface

/**
 * A dialog button listener chosen by kind; kind 10 is a cancel button, which closes the dialog.
 */
class EditController(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        check(kind == 10) { "EditController($kind) is no dialog button" }
        dialog.dismiss()
    }
}
