// Stand-in for Material's BottomSheetDialog under a minified name: a dialog whose content sits in a
// sheet container, with the behavior's callbacks and the edge-to-edge callback.
package sheet

import android.content.Context
import android.widget.FrameLayout
import compat.BaseDialog

open class SheetDialog(context: Context, theme: Int) : BaseDialog(context, theme) {
    @JvmField
    val container = FrameLayout(context)

    @JvmField
    val behavior = Behavior()

    @JvmField
    var edgeToEdgeCallback: EdgeToEdgeCallback? = null

    /** The sheet's behavior: the callbacks told of each layout of the sheet. */
    class Behavior {
        @JvmField
        val callbacks = ArrayList<EdgeToEdgeCallback>()

        fun addCallback(callback: EdgeToEdgeCallback?) {
            if (callback != null && callback !in callbacks) callbacks.add(callback)
        }
    }
}
