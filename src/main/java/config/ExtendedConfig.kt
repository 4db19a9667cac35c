package config

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat

/**
 * Window setup of the full-screen onboarding and subscription screens: their content runs under
 * transparent system bars, whose icons are drawn light over the dark screens.
 */
object ExtendedConfig {
    /** Sets up [activity]'s window as those screens use it. */
    @JvmStatic
    fun applyTo(activity: Activity) {
        val window = activity.window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        @Suppress("DEPRECATION")
        window.statusBarColor = Color.TRANSPARENT
        @Suppress("DEPRECATION")
        window.navigationBarColor = Color.TRANSPARENT
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
        }
    }

    /** The same window setup, as the subscription screen calls it before its content is made. */
    @JvmStatic
    fun contextTheme(activity: Activity) = applyTo(activity)
}
