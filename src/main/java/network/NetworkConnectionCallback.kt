package network

import billingcore.SurpriseTextsPrefsType

/**
 * Hears the device go on (true) or off (false) line. [kind] 9 is the billing setup's watcher:
 * when a network comes back, the billing loads asked while offline are asked again.
 */
class NetworkConnectionCallback(private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(connected: Boolean) {
        when (kind) {
            9 -> if (connected) SurpriseTextsPrefsType.instance.shareSettings?.reload()
            else -> throw IllegalArgumentException("No network watcher of kind $kind")
        }
    }
}
