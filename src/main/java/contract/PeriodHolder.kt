package contract

import androidx.lifecycle.MutableLiveData
import component.InsetsComponent

/**
 * Keeps the window insets of a screen: the whole WindowInsetsCompat (primary), the system-bar
 * Insets (secondary) and the IME height (tertiary). Fragments read them as an [InsetsComponent],
 * whose system-bars store BaseFragment reads as the whole insets and whose insets store as the
 * system-bar Insets; dialog fragments read them as a [components.InsetsComponent].
 */
interface PeriodHolder : InsetsComponent, components.InsetsComponent {
    val primaryViewModelStore: MutableLiveData<Any>
    val secondaryViewModelStore: MutableLiveData<Any>
    val tertiaryViewModelStore: MutableLiveData<Any>

    override val insetsStore: MutableLiveData<Any> get() = secondaryViewModelStore
    override val systemBarsInsetsStore: MutableLiveData<Any> get() = primaryViewModelStore
    override val imeInsetsStore: MutableLiveData<Any> get() = tertiaryViewModelStore

    override val insetsLiveData: MutableLiveData<Any> get() = primaryViewModelStore
    override val systemBarsLiveData: MutableLiveData<Any> get() = secondaryViewModelStore
    override val imeInsetsLiveData: MutableLiveData<Any> get() = tertiaryViewModelStore
}
