// Stand-in for a minified overlay (an ad's full-screen overlay) that can be closed.
package overlay

import android.app.Dialog

class OverlayHost(private val dialog: Dialog) {
    fun close() = dialog.dismiss()
}
