package app.updateprompt

import app.util.UpdateInfo

/**
 * Acts on the update info that [prompt] asked for. Kind 0 is the check when the screen starts: an
 * update already downloaded asks for a restart; otherwise an update is started when it is stale
 * (see AppUpdateSnackbar.startUpdateIfStale, here with no day thresholds).
 */
class AppUpdateCheckCallback(private val prompt: AppUpdateSnackbar, private val kind: Int) {
    fun onUpdateInfo(info: UpdateInfo) {
        when (kind) {
            0 -> if (info.installStatus == UpdateInfo.INSTALL_STATUS_DOWNLOADED) {
                prompt.showRestartSnackbar()
            } else {
                AppUpdateSnackbar.startUpdateIfStale(info, prompt, null, null)
            }
            else -> throw IllegalStateException("No update check of kind $kind")
        }
    }
}
