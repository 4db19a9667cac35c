package components

import androidx.lifecycle.MutableLiveData

/**
 * Publishes window insets as live data: the system bars, the IME and the whole insets.
 */
interface InsetsComponent {
    val systemBarsLiveData: MutableLiveData<Any>
    val imeInsetsLiveData: MutableLiveData<Any>
    val insetsLiveData: MutableLiveData<Any>
}
