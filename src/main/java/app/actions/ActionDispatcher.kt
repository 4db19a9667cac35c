package app.actions

import android.view.View
import app.updateprompt.AppUpdateSnackbar

/** A click action by [kind]; 13 is the update prompt's RESTART: it completes the downloaded update. */
class ActionDispatcher(@JvmField val kind: Int, @JvmField val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            13 -> (target as AppUpdateSnackbar).appUpdateManager.completeUpdate()
            else -> throw IllegalStateException("No click action of kind $kind")
        }
    }
}
