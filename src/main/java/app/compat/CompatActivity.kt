package app.compat

import androidx.appcompat.app.AppCompatActivity

/**
 * The app's AppCompat base screen.
 */
open class CompatActivity : AppCompatActivity() {
    /**
     * Ordinary back navigation: enabled back callbacks (such as the fragment back stack) go
     * first, otherwise the screen finishes.
     */
    fun navigateBack() {
        onBackPressedDispatcher.onBackPressed()
    }
}
