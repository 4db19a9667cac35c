package listeners

import android.content.DialogInterface
import confirm.ConfirmAction

/** The yes button of a confirm dialog (kinds 3 and 4): runs the action's confirmation. */
class ConfirmListener(private val kind: Int, private val action: ConfirmAction) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            3, 4 -> action.onConfirm.run()
            else -> throw IllegalArgumentException("unknown confirm kind $kind")
        }
    }
}
