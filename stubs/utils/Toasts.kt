// Stand-in for a minified toast helper under another name: a short toast of a string resource;
// nothing is shown without a context.
package utils

import android.content.Context
import android.widget.Toast

object Toasts {
    @JvmStatic
    fun show(context: Context?, messageRes: Int) {
        if (context != null) Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
    }
}
