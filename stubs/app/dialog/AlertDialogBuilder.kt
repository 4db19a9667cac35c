// Stand-in for androidx.appcompat.app.AlertDialog.Builder under the name callers import, with the
// builder's parameters (the minified field P) as [params]: the real builder, whose title and
// message the params set.
package app.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

open class AlertDialogBuilder(context: Context, themeResId: Int) : AlertDialog.Builder(context, themeResId) {

    val params = Params()

    /** The title and message of the dialog being built; setting one sets it on the builder. */
    inner class Params {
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
    }
}
