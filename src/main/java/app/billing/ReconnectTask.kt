package app.billing

import android.app.Application

/** Tries the billing connection again; [attempt] counts the tries so far. */
class ReconnectTask(
    private val manager: BillingManager,
    private val application: Application,
    @JvmField val attempt: Int,
) : Runnable {
    override fun run() {
        manager.startConnection(application)
    }
}
