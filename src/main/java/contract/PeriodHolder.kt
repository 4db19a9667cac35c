package contract

import androidx.lifecycle.G_2
import component.InsetsComponent

/**
 * Keeps the window insets of a screen: the whole WindowInsetsCompat (primary), the system-bar
 * Insets (secondary) and the IME height (tertiary). Fragments read them as an [InsetsComponent].
 */
interface PeriodHolder : InsetsComponent {
    val primaryViewModelStore: G_2<Any>
    val secondaryViewModelStore: G_2<Any>
    val tertiaryViewModelStore: G_2<Any>

    override val insetsStore: G_2<Any> get() = primaryViewModelStore
    override val systemBarsInsetsStore: G_2<Any> get() = secondaryViewModelStore
    override val imeInsetsStore: G_2<Any> get() = tertiaryViewModelStore
}
