package permission

import android.content.DialogInterface
import app.tasks.ItemQuery
import app.updateprompt.AppUpdateCheckCallback
import app.updateprompt.AppUpdateSnackbar

/**
 * The retry button of the failed-update dialog; kind 8 checks for the update again, which starts
 * the update when one is due (the same check the screen runs when it starts).
 */
class UpdateRetryClickListener(@JvmField val kind: Int, @JvmField val target: Any) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            8 -> {
                val prompt = target as AppUpdateSnackbar
                prompt.appUpdateManager.appUpdateInfo().publish(ItemQuery(24, AppUpdateCheckCallback(prompt, 0)))
            }
            else -> throw IllegalStateException("No retry of kind $kind")
        }
    }
}
