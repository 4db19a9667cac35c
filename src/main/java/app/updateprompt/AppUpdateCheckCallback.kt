package app.updateprompt

import app.util.UpdateInfo

/**
 * Acts on the update info that [prompt] asked for. Kind 0 is the check when the screen starts: an
 * update already downloaded asks for a restart; otherwise an update is started when it is stale
 * (see AppUpdateSnackbar.startUpdateIfStale, here with no day thresholds). Kind 1 is the check when
 * the screen resumes.
 */
class AppUpdateCheckCallback(private val prompt: AppUpdateSnackbar, private val kind: Int) {
    fun onUpdateInfo(info: UpdateInfo) {
        when (kind) {
            0 -> if (info.installStatus == UpdateInfo.INSTALL_STATUS_DOWNLOADED) {
                prompt.showRestartSnackbar()
            } else {
                AppUpdateSnackbar.startUpdateIfStale(info, prompt, null, null)
            }
            // Kind 1 runs when the screen resumes: a downloaded update asks for a restart again, and
            // an immediate update that was left running is taken up again.
            1 -> if (info.installStatus == UpdateInfo.INSTALL_STATUS_DOWNLOADED) {
                prompt.showRestartSnackbar()
            } else if (info.updateAvailability == UpdateInfo.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                prompt.startUpdateFlow(info, 1)
            }
            else -> throw IllegalStateException("No update check of kind $kind")
        }
    }
}
