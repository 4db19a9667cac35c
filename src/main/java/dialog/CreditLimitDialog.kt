package dialog

import androidx.activity.OnBackPressedCallback

/**
 * A screen's back-press handler, by [kind]: kind 15 hands each press to [action] with [owner].
 */
class CreditLimitDialog<T>(
    private val kind: Int,
    private val action: (T) -> Any?,
    private val owner: T,
) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        when (kind) {
            15 -> action(owner)
            else -> throw IllegalArgumentException("Unknown back handler $kind")
        }
    }
}
