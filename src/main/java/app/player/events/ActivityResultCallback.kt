package app.player.events

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import contract.PeriodHolder

/**
 * Kind 19: the window-insets listener of a screen's root view. Each insets pass is published to
 * the screen's stores (whole insets, system-bar insets, IME height) and passed on unchanged.
 */
class ActivityResultCallback(private val kind: Int, private val target: Any) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        check(kind == 19) { "ActivityResultCallback($kind) is no insets listener" }
        val screen = target as PeriodHolder
        screen.primaryViewModelStore.value = insets
        screen.secondaryViewModelStore.value = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        screen.tertiaryViewModelStore.value = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        return insets
    }
}
