package components

import androidx.lifecycle.G_2

/**
 * Publishes window insets as live data: the system bars, the IME and the whole insets.
 */
interface InsetsComponent {
    val systemBarsLiveData: G_2<Any>
    val imeInsetsLiveData: G_2<Any>
    val insetsLiveData: G_2<Any>
}
