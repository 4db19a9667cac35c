package component

import androidx.lifecycle.G_2

/**
 * Publishes window insets: the whole WindowInsetsCompat, the system-bar Insets and the IME height.
 */
interface InsetsComponent {
    val insetsStore: G_2<Any>
    val systemBarsInsetsStore: G_2<Any>
    val imeInsetsStore: G_2<Any>
}
