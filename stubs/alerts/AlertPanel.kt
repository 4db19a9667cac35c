// Stand-in for AppCompat's alert dialog controller (AlertController, package-private in the served
// AppCompat) under another name: a dialog's three buttons, the message each posts when clicked, and
// the handler that runs those messages and then closes the dialog (message 1).
package alerts

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import java.lang.ref.WeakReference

class AlertPanel(val dialog: DialogInterface) {
    var positiveButton: View? = null
    var negativeButton: View? = null
    var neutralButton: View? = null
    var positiveMessage: Message? = null
    var negativeMessage: Message? = null
    var neutralMessage: Message? = null

    val handler: Handler = ButtonHandler(dialog)

    /** Runs a button's click listener (message what = the button) or closes the dialog (what 1). */
    private class ButtonHandler(dialog: DialogInterface) : Handler(Looper.getMainLooper()) {
        private val dialogRef = WeakReference(dialog)

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL ->
                    (msg.obj as DialogInterface.OnClickListener).onClick(dialogRef.get(), msg.what)
                1 -> (msg.obj as DialogInterface).dismiss()
            }
        }
    }
}
