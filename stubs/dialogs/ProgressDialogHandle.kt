// Stand-in for a minified progress dialog handle: dismisses the dialog it holds.
package dialogs

import android.app.Dialog

class ProgressDialogHandle(val dialog: Dialog) {
    fun dismiss() = dialog.dismiss()
}
