package dialog

import androidx.activity.OnBackPressedCallback

/**
 * A back-press handler of a screen, by [kind]: kind 15 hands the press to [action] with [owner];
 * any other kind lets the press go on to the next handler (by default the screen finishes).
 */
class CreditLimitDialog<T>(
    private val kind: Int,
    private val action: (T) -> Any?,
    private val owner: T,
) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        when (kind) {
            15 -> action(owner)
            else -> {
                callback.isEnabled = false
                (owner as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
                callback.isEnabled = true
            }
        }
    }
}
