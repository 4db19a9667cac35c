package app.tasks

import app.updateprompt.AppUpdateCheckCallback
import app.util.UpdateInfo

/**
 * The success listener of a store request, handing its result to [target] by [kind]. Kinds 24
 * (the check at start) and 25 (the check on resume) are in-app update checks: the update info goes
 * to an [AppUpdateCheckCallback].
 */
class ItemQuery(private val kind: Int, private val target: Any) {
    fun onSuccess(result: Any?) {
        when (kind) {
            24, 25 -> (target as AppUpdateCheckCallback).onUpdateInfo(result as UpdateInfo)
            else -> throw IllegalStateException("No success listener of kind $kind")
        }
    }
}
