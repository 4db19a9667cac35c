package contract

import androidx.lifecycle.G_2
import component.InsetsComponent

/**
 * Keeps the window insets of a screen: the whole WindowInsetsCompat (primary), the system-bar
 * Insets (secondary) and the IME height (tertiary). Fragments read them as an [InsetsComponent],
 * whose system-bars store BaseFragment reads as the whole insets and whose insets store as the
 * system-bar Insets; dialog fragments read them as a [components.InsetsComponent].
 */
interface PeriodHolder : InsetsComponent, components.InsetsComponent {
    val primaryViewModelStore: G_2<Any>
    val secondaryViewModelStore: G_2<Any>
    val tertiaryViewModelStore: G_2<Any>

    override val insetsStore: G_2<Any> get() = secondaryViewModelStore
    override val systemBarsInsetsStore: G_2<Any> get() = primaryViewModelStore
    override val imeInsetsStore: G_2<Any> get() = tertiaryViewModelStore

    override val insetsLiveData: G_2<Any> get() = primaryViewModelStore
    override val systemBarsLiveData: G_2<Any> get() = secondaryViewModelStore
    override val imeInsetsLiveData: G_2<Any> get() = tertiaryViewModelStore
}
