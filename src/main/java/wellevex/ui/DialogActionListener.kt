package wellevex.ui

import android.content.DialogInterface

/**
 * A dialog button that closes the dialog and does nothing else ([kind] 5: the cancel button of a
 * confirmation).
 */
class DialogActionListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
