package theme

import android.graphics.Color
import com.galdafen.droid.picker.ui.data.theme.MediaTheme

/**
 * Builder of a [MediaTheme]. Colours left unset fall back to red, white, white and 87% black.
 * The gallery names the same four colours accent, background, surface and text.
 */
class ThemeBuilder {
    var primaryColor: Int? = null
    var onPrimaryColor: Int? = null
    var surfaceColor: Int? = null
    var onSurfaceColor: Int? = null

    var accentColor: Int?
        get() = primaryColor
        set(value) { primaryColor = value }

    var backgroundColor: Int?
        get() = onPrimaryColor
        set(value) { onPrimaryColor = value }

    var textColor: Int?
        get() = onSurfaceColor
        set(value) { onSurfaceColor = value }

    fun build(): MediaTheme = MediaTheme(
        primaryColor ?: Color.RED,
        onPrimaryColor ?: Color.WHITE,
        surfaceColor ?: Color.WHITE,
        onSurfaceColor ?: Color.parseColor("#DE000000")
    )
}
