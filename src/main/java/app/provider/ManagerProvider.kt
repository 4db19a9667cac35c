package app.provider

import app.context.ContextModule
import app.util.CreditCountdownTimer

/** Builds the app's update manager on the first [get] and gives that same one afterwards. */
class ManagerProvider(private val module: ContextModule) {
    @Volatile
    private var manager: CreditCountdownTimer? = null

    fun get(): CreditCountdownTimer =
        manager ?: synchronized(this) {
            manager ?: CreditCountdownTimer(module.context).also { manager = it }
        }
}
