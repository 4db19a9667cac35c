// Stand-in for the minified Play Core request task: asks the Play Store's update service for the
// app's update info. That service is not on this build, so the request fails at once with error -9
// (API not available) through [onFailure].
package Xe

import errors.InstallError

class L1(
    private val client: Zb.Q.Client,
    private val activity: Any,
    private val options: v3.a_2,
    private val onSuccess: (Any?) -> Unit,
    private val onFailure: (Any?) -> Unit,
    private val attempt: Int,
    private val fromRetry: Boolean,
) : Runnable {
    override fun run() {
        onFailure(InstallError(-9))
    }
}
