// Stand-in for androidx.appcompat.app.AlertDialog.Builder under a minified name: the real builder,
// with its parameters (the minified P: context, title, message, cancelable) reachable as params.
package alert

import android.content.Context
import androidx.appcompat.app.AlertDialog

open class AlertBuilder @JvmOverloads constructor(context: Context, themeResId: Int = 0) :
    AlertDialog.Builder(context, themeResId) {

    /** The dialog's parameters; setting one sets it on the builder. */
    inner class Params {
        val context: Context
            get() = this@AlertBuilder.context

        var title: CharSequence? = null
            set(value) {
                field = value
                setTitle(value)
            }

        var message: CharSequence? = null
            set(value) {
                field = value
                setMessage(value)
            }

        var cancelable: Boolean = true
            set(value) {
                field = value
                setCancelable(value)
            }
    }

    val params = Params()
}
