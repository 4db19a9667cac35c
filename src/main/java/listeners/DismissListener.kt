package listeners

import android.content.DialogInterface

/** The no button of a confirm dialog (kinds 3 and 4): closes the dialog without running the action. */
class DismissListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            3, 4 -> dialog.dismiss()
            else -> throw IllegalArgumentException("unknown dismiss kind $kind")
        }
    }
}
