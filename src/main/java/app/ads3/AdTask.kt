package app.ads3

/**
 * A delayed step of [manager]'s ad cycle. Kind 0 expires the loaded ad (it may no longer be shown)
 * and starts a fresh load; kind 1 retries a failed load.
 */
class AdTask(private val manager: AdManager, private val kind: Int) : Runnable {
    override fun run() {
        val context = manager.context ?: return
        when (kind) {
            0 -> {
                manager.expireTask = null
                manager.ad = null
                manager.prepare(context)
            }
            else -> {
                manager.timeoutTask = null
                manager.loadAd(context)
            }
        }
    }
}
