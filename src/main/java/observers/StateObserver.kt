package observers

import androidx.lifecycle.Observer
import app.ads3.AdManager
import app.gifmaker.editor.EditorObserver

/**
 * Watches the app's foreground state for a component chosen by [kind]. Kind 3 is an [AdManager]:
 * coming to the foreground without an ad loads one; going to the background cancels its pending
 * expiry and retry.
 */
class StateObserver(private val kind: Int, private val target: Any) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        when (kind) {
            // The first commit's handling of the ad holder's foreground changes (EditorObserver).
            3 -> EditorObserver(4, target as AdManager).onChanged(value)
            else -> throw IllegalStateException("No foreground observer of kind $kind")
        }
    }
}
