/*
 * Wraps an AlertDialog.Builder. The button setters pass straight through and return this builder
 * for chaining, while the message waits in Params until show() copies it in.
 */
package dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** Builds and shows an alert dialog; [params] holds the message set before show(). */
class AlertBuilder(context: Context, themeResId: Int) {
    private val builder = AlertDialog.Builder(context, themeResId)
    @JvmField val params = Params()

    class Params {
        @JvmField var message: CharSequence? = null
    }

    fun setPositive(text: CharSequence, listener: DialogInterface.OnClickListener?): AlertBuilder {
        builder.setPositiveButton(text, listener)
        return this
    }

    fun setNegative(text: CharSequence, listener: DialogInterface.OnClickListener?): AlertBuilder {
        builder.setNegativeButton(text, listener)
        return this
    }

    fun show(): AlertDialog {
        // The message is read only now, so a later change to params.message misses the shown
        // dialog.
        builder.setMessage(params.message)
        return builder.show()
    }
}
