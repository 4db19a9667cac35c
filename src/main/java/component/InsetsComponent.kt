package component

import androidx.lifecycle.MutableLiveData

/**
 * Publishes window insets: the whole WindowInsetsCompat, the system-bar Insets and the IME height.
 */
interface InsetsComponent {
    val insetsStore: MutableLiveData<Any>
    val systemBarsInsetsStore: MutableLiveData<Any>
    val imeInsetsStore: MutableLiveData<Any>
}
