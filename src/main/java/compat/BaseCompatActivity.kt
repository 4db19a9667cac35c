package compat

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

/**
 * A screen whose back presses go to [handleBack] first; when that does not handle them, the
 * default back behaviour runs (the screen finishes).
 */
abstract class BaseCompatActivity : AppCompatActivity() {
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (handleBack()) return
            // Steps aside for this one press so the next handler (or finishing) takes it.
            isEnabled = false
            onBackPressedDispatcher.onBackPressed()
            isEnabled = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    /** Pops the fragment back stack; false when it is empty. */
    open fun handleBack(): Boolean = supportFragmentManager.popBackStackImmediate()
}
