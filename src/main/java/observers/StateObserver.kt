package observers

import androidx.lifecycle.Observer
import app.ads3.AdManager

/**
 * Watches the app's foreground state for a component chosen by [kind]. Kind 3 is an [AdManager]:
 * when the app comes back to the foreground without an ad and with no load running, a new load is
 * prepared.
 */
class StateObserver(private val kind: Int, private val target: Any) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        when (kind) {
            3 -> {
                val manager = target as AdManager
                val context = manager.context
                if (value && context != null && manager.ad == null && !manager.isLoading) {
                    manager.prepare(context)
                }
            }
            else -> throw IllegalStateException("No foreground observer of kind $kind")
        }
    }
}
