// Stand-in for the minified name sheets.SheetDialog of Material's BottomSheetDialog, with the
// dialog's cancel settings as the fields callers read: whether it can be cancelled, whether a touch
// outside closes it, and whether that second setting is known (set, or read from the theme).
package sheets

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

open class SheetDialog @JvmOverloads constructor(context: Context, theme: Int = 0) :
    BottomSheetDialog(context, theme) {

    @JvmField var cancelable = true

    @JvmField var closeOnTouchOutside = true

    @JvmField var closeOnTouchOutsideResolved = false

    override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(cancelable)
        this.cancelable = cancelable
    }

    override fun setCanceledOnTouchOutside(cancel: Boolean) {
        super.setCanceledOnTouchOutside(cancel)
        if (cancel) cancelable = true
        closeOnTouchOutside = cancel
        closeOnTouchOutsideResolved = true
    }
}
