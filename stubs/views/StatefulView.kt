// Stand-in for a minified view that refreshes its drawable state from a posted runnable.
package views

import android.content.Context
import android.view.View

class StatefulView(context: Context) : View(context) {
    @JvmField
    var pendingRunnable: Runnable? = null

    public override fun drawableStateChanged() {
        super.drawableStateChanged()
    }
}
